package com.obvelia.medical.obvelia.Constant;

import java.util.HashMap;

/**
 * Maps subject ids 1 to 24 to subject names. Ids from 25 up are not subjects of the syllabus
 * (25 is "Past Year MCQ") and have no entry here.
 */
public class ConstantSubjectsName {

    public HashMap<Integer, String> hashMap;

    public ConstantSubjectsName() {
        hashMap = new HashMap<>();
        hashMap.put(1, "Anatomy");
        hashMap.put(2, "Physiology");
        hashMap.put(3, "Biochemistry");
        hashMap.put(4, "Pathology");
        hashMap.put(5, "Pharmacology");
        hashMap.put(6, "Microbiology");
        hashMap.put(7, "Forensic Medicine");
        hashMap.put(8, "Community Medicine");
        hashMap.put(9, "ENT");
        hashMap.put(10, "Ophthalmology");
        hashMap.put(11, "Medicine");
        hashMap.put(12, "Surgery");
        hashMap.put(13, "Obstetrics and Gynaecology");
        hashMap.put(14, "Paediatrics");
        hashMap.put(15, "Orthopaedics");
        hashMap.put(16, "Dermatology");
        hashMap.put(17, "Psychiatry");
        hashMap.put(18, "Anaesthesia");
        hashMap.put(19, "Radiology");
        hashMap.put(20, "Dentistry");
        hashMap.put(21, "Recent Advances");
        hashMap.put(22, "Image Based Questions");
        hashMap.put(23, "Clinical Vignettes");
        hashMap.put(24, "Miscellaneous");
    }
}
