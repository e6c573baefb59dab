/*
 * Plain data holder for one video's database ID, title, file path, size and duration.
 */
package com.bririvia.bone.ease.domain;

public class VideoEntity {

    /**
     *  视频在数据库中的ID
     */
    public int ID;

    /**
     *  视频名
     */
    public String title;


    /**
     * 视频地址
     */
    public String filePath;


    /**
     * 视频大小
     */
    public int size;


    /**
     * 视频长度
     */
    public int duration;

}
