// Stand-in for the app's backend (tests only): image (base64) and video (multipart) uploads, kept in State.files
// and served back under the returned path.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class Uploads {

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/upload/imageUpload.json", req -> images(st, req));
        s.on("/app/videoUpload.video", req -> video(st, req));
    }

    /** fromFile: base64 images joined by ","; answers the stored paths in the same order. */
    static Obj images(State st, Req req) {
        List<byte[]> images = new ArrayList<>();
        for (String part : req.p("fromFile", "").split(",")) {
            String b64 = part.replaceAll("\\s", "");
            if (b64.isEmpty()) {
                continue;
            }
            try {
                byte[] bytes = Base64.getDecoder().decode(b64);
                if (bytes.length == 0) {
                    throw new IllegalArgumentException();
                }
                images.add(bytes);
            } catch (IllegalArgumentException e) {
                return Obj.reply("1", "图片格式有误，上传失败");
            }
        }
        if (images.isEmpty()) {
            return Obj.reply("1", "请选择要上传的图片");
        }
        List<String> paths = new ArrayList<>();
        for (byte[] bytes : images) {
            String type = imageType(bytes);
            paths.add(store(st, "images", type.substring(type.indexOf('/') + 1).replace("jpeg", "jpg"), type, bytes));
        }
        return Obj.reply("0", "上传成功").with("data", paths);
    }

    /** The multipart part "file" (or the only file sent); answers its stored path as "filepath". */
    static Obj video(State st, Req req) {
        Req.Upload file = req.file("file");
        if (file == null && req.files.size() == 1) {
            file = req.files.get(0);
        }
        if (file == null || file.bytes.length == 0) {
            return Obj.reply("1", "请选择要上传的视频");
        }
        String name = file.filename == null ? "" : file.filename;
        String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}$") ? name.substring(name.lastIndexOf('.') + 1) : "mp4";
        String path = store(st, "videos", ext.toLowerCase(), "video/" + ext.toLowerCase(), file.bytes);
        return Obj.reply("0", "上传成功").with("filepath", path);
    }

    /** Keeps the bytes and returns their path, e.g. "upload/images/3.jpg" (served at "/upload/images/3.jpg"). */
    static String store(State st, String kind, String ext, String type, byte[] bytes) {
        String path = "upload/" + kind + "/" + st.nextId("upload") + "." + ext;
        st.files.put("/" + path, new Req.Upload(null, path, type, bytes));
        return path;
    }

    static String imageType(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "image/png";
        }
        if (head.startsWith("GIF8")) {
            return "image/gif";
        }
        if (head.startsWith("RIFF") && head.endsWith("WEBP")) {
            return "image/webp";
        }
        return "image/jpeg";
    }
}
