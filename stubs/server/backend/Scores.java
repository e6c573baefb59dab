// Stand-in for the app's backend (tests only): the scoring form page (Harris, HSS, SF) opened in GradeActivity;
// submitting it stores the answers and ends on val.json?saveColumn=<answers id>&saveNumber=<score>.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Scores {

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/pubsave/appLook.json", req -> look(st, req));
        s.on("/app/pubsave/save.json", req -> save(st, req));
        s.on("/app/pubsave/val.json", req -> page("评分", "<p>评分已保存，得分：" + esc(req.p("saveNumber", ""))
                + "分</p>"));
    }

    /** formId; saveColumn and saveNumber of an earlier submission (its answers are shown checked). */
    static String look(State st, Req req) {
        JsonObject form = Refs.find(st.seedList("forms"), "formId", req.p("formId", "").trim());
        if (form == null) {
            return page("评分", "<p>评分表不存在</p>");
        }
        String column = req.p("saveColumn", "").trim();
        Obj saved = st.savedForms.get(column);
        List<Integer> answers = new ArrayList<>();
        if (saved != null && saved.i("formId") == form.get("formId").getAsInt()) {
            answers = answers(saved);
        } else {
            column = "";
        }
        String number = req.p("saveNumber", "").trim();
        return formPage(form, column, answers, number.isEmpty() ? "" : "<p>上次得分：" + esc(number) + "分</p>");
    }

    /** Params formId, saveColumn and q0..qN (the chosen option of each item). */
    static String save(State st, Req req) {
        JsonObject form = Refs.find(st.seedList("forms"), "formId", req.p("formId", "").trim());
        if (form == null) {
            return page("评分", "<p>评分表不存在</p>");
        }
        JsonArray items = form.getAsJsonArray("items");
        List<Integer> answers = new ArrayList<>();
        int score = 0;
        boolean complete = true;
        for (int i = 0; i < items.size(); i++) {
            JsonArray options = items.get(i).getAsJsonObject().getAsJsonArray("options");
            int a = req.pInt("q" + i, -1);
            answers.add(a);
            if (a < 0 || a >= options.size()) {
                complete = false;
            } else {
                score += options.get(a).getAsJsonObject().get("score").getAsInt();
            }
        }
        String column = req.p("saveColumn", "").trim();
        Obj saved = st.savedForms.get(column);
        if (!complete) {
            return formPage(form, column, answers, "<p style=\"color:red\">请完成全部题目后提交</p>");
        }
        if (saved == null || saved.i("formId") != form.get("formId").getAsInt()) {
            column = String.valueOf(st.nextId("savedForm"));
        }
        st.savedForms.put(column, Obj.of("formId", form.get("formId").getAsInt(), "answers", answers,
                "score", score));
        String target = "val.json?saveColumn=" + column + "&saveNumber=" + score;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta http-equiv=\"refresh\" content=\"0;url=" + target + "\">"
                + "<script>location.replace('" + target + "');</script></head>"
                + "<body><p>已保存，得分：" + score + "分</p></body></html>";
    }

    @SuppressWarnings("unchecked")
    static List<Integer> answers(Obj saved) {
        return (List<Integer>) saved.get("answers");
    }

    static String formPage(JsonObject form, String column, List<Integer> answers, String note) {
        StringBuilder b = new StringBuilder(note);
        b.append("<form id=\"grade\" method=\"post\" action=\"save.json\">")
                .append("<input type=\"hidden\" name=\"formId\" value=\"").append(form.get("formId").getAsInt())
                .append("\"><input type=\"hidden\" name=\"saveColumn\" value=\"").append(esc(column)).append("\">");
        JsonArray items = form.getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            b.append("<fieldset><legend>").append(i + 1).append(". ").append(esc(Refs.str(item, "title")))
                    .append("</legend>");
            int o = 0;
            for (JsonElement e : item.getAsJsonArray("options")) {
                JsonObject option = e.getAsJsonObject();
                boolean checked = i < answers.size() && answers.get(i) == o;
                b.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(o)
                        .append(checked ? "\" checked>" : "\">").append(esc(Refs.str(option, "text")))
                        .append("（").append(option.get("score").getAsInt()).append("分）</label><br>");
                o++;
            }
            b.append("</fieldset>");
        }
        b.append("</form><script>function submitForma(){document.getElementById('grade').submit();}</script>");
        return page(Refs.str(form, "formName"), b.toString());
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
