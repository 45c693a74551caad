// Part of the stand-in for the app's backend (see MinervaServer): class photo albums, their photos,
// the photos and the video shown on a class board, and class videos (classbrand/classalbum/...,
// classbrand/classvideo/...). Fields are those of the app's AlbumListRes, PicBean, ApplyPicBean and
// ApplyVideoBean.
package com.hikvision.minerva.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps albums, videos, per-class board photos and the board video in memory, starting empty. Each
 * of the two path prefixes is routed to one synchronized dispatcher, and both dispatchers lock the
 * same instance. Each dispatcher picks a branch by path suffix and method. Access checks go
 * through myClass, findAlbum or findVideo, which send the error themselves and return null, so the
 * branch only has to return. New albums and videos are placed at the front of their lists. After
 * photo changes, touch recomputes picCount, updateTime and the cover. A batch delete is refused if
 * any listed album or video is published, an empty album can't be published, and only a published
 * video can go on the board. Cancelling or deleting a video removes it from the board. Photo and
 * video URLs must start with origin + "/" + OssEndpoints.FOLDER. An unmatched path or method gets
 * 404, and an id path with an unsupported method gets 405.
 */
class AlbumEndpoints {
    static final int BAD_REQUEST = 400;
    static final int FORBIDDEN = 403;
    static final int NOT_FOUND = 404;

    static class Pic {
        String picId;
        String picName;
        String picUrl;
        long picSize;
        String groupId;
    }

    static class Album {
        String albumId;
        String albumName;
        String classId;
        String tenantId;
        String status = "NOPUBLISH";
        int picCount;
        String className;
        String createTime;
        String updateTime;
        String firstPicUrl;
        List<Pic> picList = new ArrayList<>();
    }

    static class Video {
        String videoId;
        String videoName;
        String videoUrl;
        String firstPicUrl;
        long videoSize;
        String status = "NOPUBLISH";
        String createTime;
        transient String classId;
    }

    private final MinervaServer server;
    private final List<Album> albums = new ArrayList<>();
    private final List<Video> videos = new ArrayList<>();
    /** classId -> photos on the class board. */
    private final Map<String, List<Pic>> boardPics = new LinkedHashMap<>();
    /** classId -> id of the video on the class board. */
    private final Map<String, String> boardVideo = new LinkedHashMap<>();

    static void register(MinervaServer server) {
        AlbumEndpoints endpoints = new AlbumEndpoints(server);
        server.on(MinervaServer.API + "classbrand/classalbum", endpoints::album);
        server.on(MinervaServer.API + "classbrand/classvideo", endpoints::video);
    }

    private AlbumEndpoints(MinervaServer server) {
        this.server = server;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body == null ? null : body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<String> strings(JsonObject body, String name) {
        List<String> list = new ArrayList<>();
        JsonElement e = body == null ? null : body.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    private static String query(Call call, String name) {
        String q = call.exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    try {
                        return java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    /** The class when the caller teaches it; else answers an error and returns null. */
    private Seed.Clazz myClass(Call call, String classId) throws Exception {
        if (classId == null || classId.isEmpty()) {
            call.envelope(BAD_REQUEST, "班级不能为空", null);
            return null;
        }
        if (call.user().classIds.contains(classId)) {
            for (Seed.Clazz clazz : server.seed.classes()) {
                if (clazz.classId.equals(classId)) {
                    return clazz;
                }
            }
        }
        call.envelope(FORBIDDEN, "没有该班级的权限", null);
        return null;
    }

    private Album findAlbum(Call call, String albumId) throws Exception {
        for (Album album : albums) {
            if (album.albumId.equals(albumId) && call.user().classIds.contains(album.classId)) {
                return album;
            }
        }
        call.envelope(NOT_FOUND, "相册不存在", null);
        return null;
    }

    private Video findVideo(Call call, String videoId) throws Exception {
        for (Video video : videos) {
            if (video.videoId.equals(videoId) && call.user().classIds.contains(video.classId)) {
                return video;
            }
        }
        call.envelope(NOT_FOUND, "视频不存在", null);
        return null;
    }

    private static void touch(Album album) {
        album.picCount = album.picList.size();
        album.updateTime = now();
        if (album.picList.isEmpty()) {
            album.firstPicUrl = null;
        } else if (album.firstPicUrl == null || album.picList.stream().noneMatch(p -> p.picUrl.equals(album.firstPicUrl))) {
            album.firstPicUrl = album.picList.get(0).picUrl;
        }
    }

    private synchronized void album(Call call) throws Exception {
        if (call.user() == null) {
            call.send(401, null, new byte[0]);
            return;
        }
        String path = call.path().substring((MinervaServer.API + "classbrand/classalbum").length());
        String method = call.method();
        JsonObject body = method.equals("POST") ? call.body(JsonObject.class) : null;
        if (path.isEmpty() && method.equals("POST")) {
            Seed.Clazz clazz = myClass(call, text(body, "classId"));
            String name = text(body, "albumName");
            if (clazz == null) {
                return;
            }
            if (name == null || name.trim().isEmpty() || name.length() > 20) {
                call.envelope(BAD_REQUEST, "相册名称须为1到20个字", null);
                return;
            }
            Album album = new Album();
            album.albumId = id();
            album.albumName = name;
            album.classId = clazz.classId;
            album.className = clazz.name;
            album.tenantId = call.user().tenantId;
            album.createTime = album.updateTime = now();
            albums.add(0, album);
            call.ok(album.albumId);
        } else if (path.equals("/actions/getAlbumList") && method.equals("GET")) {
            Seed.Clazz clazz = myClass(call, query(call, "classId"));
            if (clazz != null) {
                // With their photos: the board-photo picker offers them from these rows.
                List<Album> rows = new ArrayList<>();
                for (Album album : albums) {
                    if (album.classId.equals(clazz.classId)) {
                        rows.add(album);
                    }
                }
                call.ok(rows);
            }
        } else if (path.equals("/actions/batchDelAlbum") && method.equals("POST")) {
            Seed.Clazz clazz = myClass(call, text(body, "classId"));
            if (clazz == null) {
                return;
            }
            List<String> ids = strings(body, "albumIdList");
            for (Album album : albums) {
                if (ids.contains(album.albumId) && album.classId.equals(clazz.classId) && !album.status.equals("NOPUBLISH")) {
                    call.envelope(BAD_REQUEST, "已发布的相册不能删除", null);
                    return;
                }
            }
            albums.removeIf(a -> ids.contains(a.albumId) && a.classId.equals(clazz.classId));
            call.ok(null);
        } else if (path.equals("/actions/batchAddPic") && method.equals("POST")) {
            Album album = findAlbum(call, text(body, "albumId"));
            if (album == null) {
                return;
            }
            JsonArray list = body.getAsJsonArray("picList");
            if (list == null || list.size() == 0) {
                call.envelope(BAD_REQUEST, "请选择照片", null);
                return;
            }
            for (JsonElement item : list) {
                Pic pic = Call.GSON.fromJson(item, Pic.class);
                if (pic.picUrl == null || !pic.picUrl.startsWith(server.origin() + "/" + OssEndpoints.FOLDER)) {
                    call.envelope(BAD_REQUEST, "照片须先上传", null);
                    return;
                }
                pic.picId = id();
                album.picList.add(pic);
            }
            touch(album);
            call.ok(null);
        } else if (path.equals("/actions/batchDelPic") && method.equals("POST")) {
            Album album = findAlbum(call, text(body, "albumId"));
            if (album != null) {
                List<String> ids = strings(body, "picIdList");
                album.picList.removeIf(p -> ids.contains(p.picId));
                touch(album);
                call.ok(null);
            }
        } else if (path.equals("/actions/updatePic") && method.equals("POST")) {
            String name = text(body, "picName");
            if (name == null || name.trim().isEmpty()) {
                call.envelope(BAD_REQUEST, "照片名称不能为空", null);
                return;
            }
            for (Album album : albums) {
                for (Pic pic : album.picList) {
                    if (pic.picId.equals(text(body, "picId")) && call.user().classIds.contains(album.classId)) {
                        pic.picName = name;
                        touch(album);
                        call.ok(null);
                        return;
                    }
                }
            }
            call.envelope(NOT_FOUND, "照片不存在", null);
        } else if (path.equals("/actions/apply") && method.equals("POST")) {
            Seed.Clazz clazz = myClass(call, text(body, "classId"));
            if (clazz == null) {
                return;
            }
            List<Pic> board = boardPics.computeIfAbsent(clazz.classId, k -> new ArrayList<>());
            JsonArray list = body.getAsJsonArray("picList");
            for (JsonElement item : list == null ? new JsonArray() : list) {
                Pic pic = Call.GSON.fromJson(item, Pic.class);
                board.removeIf(p -> p.picId.equals(pic.picId));
                board.add(pic);
            }
            call.ok(null);
        } else if (path.equals("/actions/getAllApply") && method.equals("GET")) {
            Seed.Clazz clazz = myClass(call, query(call, "classId"));
            if (clazz != null) {
                call.ok(boardPics.getOrDefault(clazz.classId, new ArrayList<>()));
            }
        } else if (path.equals("/actions/delApplyPic") && method.equals("POST")) {
            Seed.Clazz clazz = myClass(call, text(body, "classId"));
            if (clazz != null) {
                List<String> ids = strings(body, "picIdList");
                boardPics.getOrDefault(clazz.classId, new ArrayList<>()).removeIf(p -> ids.contains(p.picId));
                call.ok(null);
            }
        } else if (path.matches("/[^/]+(/actions/(updateToPublish|updateToCancel))?")) {
            String[] parts = path.substring(1).split("/");
            Album album = findAlbum(call, parts[0]);
            if (album == null) {
                return;
            }
            String action = parts.length > 1 ? parts[2] : "";
            if (action.isEmpty() && method.equals("GET")) {
                call.ok(album);
            } else if (action.isEmpty() && method.equals("POST")) {
                String name = text(body, "albumName");
                if (name != null && (name.trim().isEmpty() || name.length() > 20)) {
                    call.envelope(BAD_REQUEST, "相册名称须为1到20个字", null);
                    return;
                }
                if (name != null) {
                    album.albumName = name;
                }
                String cover = text(body, "firstPicUrl");
                if (cover != null && album.picList.stream().noneMatch(p -> p.picUrl.equals(cover))) {
                    call.envelope(BAD_REQUEST, "封面须为本相册的照片", null);
                    return;
                }
                if (cover != null) {
                    album.firstPicUrl = cover;
                }
                album.updateTime = now();
                call.ok(null);
            } else if (action.isEmpty() && method.equals("DELETE")) {
                albums.remove(album);
                call.ok(null);
            } else if (action.equals("updateToPublish") && method.equals("POST")) {
                if (album.picList.isEmpty()) {
                    call.envelope(BAD_REQUEST, "空相册不能发布", null);
                    return;
                }
                album.status = "PUBLISH";
                call.ok(null);
            } else if (action.equals("updateToCancel") && method.equals("POST")) {
                album.status = "NOPUBLISH";
                call.ok(null);
            } else {
                call.send(405, null, new byte[0]);
            }
        } else {
            call.send(404, null, new byte[0]);
        }
    }

    private synchronized void video(Call call) throws Exception {
        if (call.user() == null) {
            call.send(401, null, new byte[0]);
            return;
        }
        String path = call.path().substring((MinervaServer.API + "classbrand/classvideo").length());
        String method = call.method();
        JsonObject body = method.equals("POST") ? call.body(JsonObject.class) : null;
        if (path.isEmpty() && method.equals("POST")) {
            Seed.Clazz clazz = myClass(call, text(body, "classId"));
            if (clazz == null) {
                return;
            }
            JsonArray list = body.getAsJsonArray("videoList");
            if (list == null || list.size() == 0) {
                call.envelope(BAD_REQUEST, "请选择视频", null);
                return;
            }
            for (JsonElement item : list) {
                Video video = Call.GSON.fromJson(item, Video.class);
                if (video.videoUrl == null || !video.videoUrl.startsWith(server.origin() + "/" + OssEndpoints.FOLDER)) {
                    call.envelope(BAD_REQUEST, "视频须先上传", null);
                    return;
                }
                video.videoId = id();
                video.classId = clazz.classId;
                video.status = "NOPUBLISH";
                video.createTime = now();
                videos.add(0, video);
            }
            call.ok(null);
        } else if (path.equals("/actions/getVideoList") && method.equals("GET")) {
            Seed.Clazz clazz = myClass(call, query(call, "classId"));
            String status = query(call, "status");
            if (clazz != null) {
                List<Video> rows = new ArrayList<>();
                for (Video video : videos) {
                    if (video.classId.equals(clazz.classId) && (status == null || status.isEmpty() || status.equals(video.status))) {
                        rows.add(video);
                    }
                }
                call.ok(rows);
            }
        } else if (path.equals("/actions/batchDel") && method.equals("POST")) {
            Seed.Clazz clazz = myClass(call, text(body, "classId"));
            if (clazz == null) {
                return;
            }
            List<String> ids = strings(body, "videoIdList");
            for (Video video : videos) {
                if (ids.contains(video.videoId) && video.classId.equals(clazz.classId) && !video.status.equals("NOPUBLISH")) {
                    call.envelope(BAD_REQUEST, "已发布的视频不能删除", null);
                    return;
                }
            }
            videos.removeIf(v -> ids.contains(v.videoId) && v.classId.equals(clazz.classId));
            call.ok(null);
        } else if (path.equals("/actions/getApplyVideo") && method.equals("GET")) {
            Seed.Clazz clazz = myClass(call, query(call, "classId"));
            if (clazz != null) {
                Video applied = null;
                for (Video video : videos) {
                    if (video.videoId.equals(boardVideo.get(clazz.classId))) {
                        applied = video;
                    }
                }
                call.ok(applied);
            }
        } else if (path.matches("/[^/]+(/actions/(updateToPublish|updateToCancel|apply|delApplyVideo))?")) {
            String[] parts = path.substring(1).split("/");
            Video video = findVideo(call, parts[0]);
            if (video == null) {
                return;
            }
            String action = parts.length > 1 ? parts[2] : "";
            if (action.isEmpty() && method.equals("GET")) {
                call.ok(video);
            } else if (action.isEmpty() && method.equals("POST")) {
                String name = text(body, "videoName");
                if (name == null || name.trim().isEmpty() || name.length() > 20) {
                    call.envelope(BAD_REQUEST, "视频名称须为1到20个字", null);
                    return;
                }
                video.videoName = name;
                call.ok(null);
            } else if (action.isEmpty() && method.equals("DELETE")) {
                videos.remove(video);
                boardVideo.values().remove(video.videoId);
                call.ok(null);
            } else if (action.equals("updateToPublish") && method.equals("POST")) {
                video.status = "PUBLISH";
                call.ok(null);
            } else if (action.equals("updateToCancel") && method.equals("POST")) {
                video.status = "NOPUBLISH";
                boardVideo.values().remove(video.videoId);
                call.ok(null);
            } else if (action.equals("apply") && method.equals("POST")) {
                if (!video.status.equals("PUBLISH")) {
                    call.envelope(BAD_REQUEST, "只有已发布的视频才能上班牌", null);
                    return;
                }
                boardVideo.put(video.classId, video.videoId);
                call.ok(null);
            } else if (action.equals("delApplyVideo") && method.equals("POST")) {
                boardVideo.values().remove(video.videoId);
                call.ok(null);
            } else {
                call.send(405, null, new byte[0]);
            }
        } else {
            call.send(404, null, new byte[0]);
        }
    }
}
