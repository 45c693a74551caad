/*
 * Converts loaded ClassInfo records into ClassInfoDTO objects, one per input and in the same
 * order, copying id, name, code, grade, study section, adviser, classroom and remark.
 */
package com.hikvision.minerva.b_ym_campus.util;

import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Class list rows (as loaded) to the publish-object form the publish screens keep.
 */
public final class ClassInfoConverter {

    /**
     * Private, so the class is used only through its static method.
     */
    private ClassInfoConverter() {
    }

    /** Null in gives null out. */
    public static List<ClassInfoDTO> convertClassInfos(List<ClassInfo> classInfos) {
        if (classInfos == null) {
            return null;
        }
        // A new list is built on each call, so the input is left unchanged; an empty input gives
        // an empty list.
        List<ClassInfoDTO> result = new ArrayList<>();
        for (ClassInfo info : classInfos) {
            // Id and name go through the constructor; every other value is copied by a setter.
            ClassInfoDTO dto = new ClassInfoDTO(info.getClassId(), info.getName());
            dto.setCode(info.getCode());
            dto.setGradeId(info.getGradeId());
            dto.setGradeName(info.getGradeName());
            dto.setGradeIndex(info.getGradeIndex());
            dto.setStudySectionId(info.getStudySectionId());
            dto.setStudySectionName(info.getStudySectionName());
            dto.setClassAdviserId(info.getClassAdviserId());
            dto.setClassAdviserName(info.getClassAdviserName());
            dto.setClassRoomId(info.getClassRoomId());
            dto.setRemark(info.getRemark());
            result.add(dto);
        }
        return result;
    }
}
