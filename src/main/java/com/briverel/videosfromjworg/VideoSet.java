/*
 * Keeps an ordered list of VideoItem objects that callers fill with addVideo and read by position
 * or as the whole live list.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class VideoSet {
    private final String label = "VideoSet";
    private final String version = "1.11a[2015-07-19]";
    private ArrayList<VideoItem> videos = new ArrayList<VideoItem>();

    VideoSet() {
    }

    /**
     * An index below zero or at or past the size returns a fresh empty VideoItem instead of
     * throwing; with three videos, -1 and 3 both give a new item.
     */
    public VideoItem getVideo(int index) {
        VideoItem result = new VideoItem();
        if (index < 0) {
        } else if (index >= videos.size()) {
        } else {
            result = videos.get(index);
        }
        return result;
    }

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public void addVideo(VideoItem setVideoItem) {
        videos.add(setVideoItem);
    }

    public int getVideoCount() {
        return videos.size();
    }
}
