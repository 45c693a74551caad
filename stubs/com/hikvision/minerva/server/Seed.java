// Part of the stand-in for the app's backend (see MinervaServer): its data, read from seed.json.
package com.hikvision.minerva.server;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Seed {
    public School school;
    public List<User> users;
    public List<Student> students;
    /** Stored objects: key -> data URL (data:<type>;base64,<bytes>); served at origin + "/" + key. */
    public Map<String, String> objects;
    private com.google.gson.JsonObject tree;

    /** The part of seed.json under key, read as type (a part's own data, e.g. "leaves"). */
    public <T> T section(String key, java.lang.reflect.Type type) {
        return Call.GSON.fromJson(tree.get(key), type);
    }

    public static class School {
        public String schoolId;
        public String tenantId;
        public String name;
        public List<Section> sections;
    }

    public static class Section {
        public String studySectionId;
        public String studySectionName;
        public List<Grade> grades;
    }

    public static class Grade {
        public String gradeId;
        public String gradeName;
        public List<Clazz> classes;
    }

    /** A class; its fields are those of the app's ClassResponseBody, grade and section filled in on load. */
    public static class Clazz {
        public String classId;
        public String code;
        public String name;
        public String gradeId;
        public String classAdviserId;
        public String remark;
        public String classRoomId;
        public String classAdviserName;
        public String gradeName;
        public String studySectionName;
        public String studySectionId;
    }

    public static class User {
        public String userId;
        public String userName;
        public String name;
        public String phone;
        public String password;
        public List<String> roles;
        public String tenantId;
        public String schoolId;
        /** The classes this user teaches, and so may see. */
        public List<String> classIds;
    }

    public static class Student {
        public String studentId;
        public String studentName;
        public String studentNumber;
        public String classId;
        /** The key of a stored object, or empty. */
        public String studentFacepicUrl;
        /** When a seeded face was recorded (yyyy-MM-dd HH:mm:ss); faces recorded in a run get the time of the upload. */
        public String faceUpdateTime;
    }

    static Seed load() {
        try (Reader in = new InputStreamReader(Seed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            com.google.gson.JsonObject tree = Call.GSON.fromJson(in, com.google.gson.JsonObject.class);
            Seed seed = Call.GSON.fromJson(tree, Seed.class);
            seed.tree = tree;
            for (Section section : seed.school.sections) {
                for (Grade grade : section.grades) {
                    for (Clazz clazz : grade.classes) {
                        clazz.gradeId = grade.gradeId;
                        clazz.gradeName = grade.gradeName;
                        clazz.studySectionId = section.studySectionId;
                        clazz.studySectionName = section.studySectionName;
                        for (User user : seed.users) {
                            if (user.userId.equals(clazz.classAdviserId)) {
                                clazz.classAdviserName = user.name;
                            }
                        }
                    }
                }
            }
            return seed;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** All classes of the school, section by section and grade by grade. */
    public List<Clazz> classes() {
        List<Clazz> classes = new ArrayList<>();
        for (Section section : school.sections) {
            for (Grade grade : section.grades) {
                classes.addAll(grade.classes);
            }
        }
        return classes;
    }
}
