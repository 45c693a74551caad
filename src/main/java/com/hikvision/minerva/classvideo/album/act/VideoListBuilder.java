/*
 * Turns video files into VideoBeans ordered newest first by last-modified time.
 */
package com.hikvision.minerva.classvideo.album.act;

import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoListBuilder {

  // sort by file modify time, newest first
  public static List<VideoBean> buildVideoList(List<File> files) {
    // Sorts the caller's list in place. Files with equal times keep their order because
    // Collections.sort is stable, and a null or empty list is not sorted.
    if(files != null && files.size() > 0 ){
      Collections.sort(files, new Comparator(){
        public int compare(Object o1, Object o2) {
          return compareFiles((File)o1, (File)o2);
        }

        public int compareFiles(File file1, File file2) {
          if(file1.lastModified() < file2.lastModified()){
            return 1;
          }else if(file1.lastModified() == file2.lastModified()){
            return 0;
          }else{
            return -1;
          }
        }
      });
    }
    List<VideoBean> videos = new ArrayList<>();
    if(files != null){
      for(File file : files){
        // The size is passed in whole kilobytes by integer division; 1536 bytes gives 1.
        videos.add(new VideoBean(file.getName(), file.getPath(), file.length()/1024));
      }
    }

    return videos;
  }
}
