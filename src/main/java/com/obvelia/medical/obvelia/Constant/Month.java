/*
 * Gives a two-way lookup between month numbers 1 to 12 and English month names.
 */
package com.obvelia.medical.obvelia.Constant;

import java.util.HashMap;

public class Month {
    public HashMap<Integer, String> hashMap;
    /**
     * Keys are full names with a capital first letter and the lookup is case-sensitive, so
     * get("March") returns 3 while get("march") returns null.
     */
    public HashMap<String,Integer> monthToInt;

    public Month() {
        hashMap = new HashMap<>();
        hashMap.put(1, "January");
        hashMap.put(2, "February");
        hashMap.put(3, "March");
        hashMap.put(4, "April");
        hashMap.put(5, "May");
        hashMap.put(6, "June");
        hashMap.put(7, "July");
        hashMap.put(8, "August");
        hashMap.put(9, "September");
        hashMap.put(10, "October");
        hashMap.put(11, "November");
        hashMap.put(12, "December");
        monthToInt = new HashMap<>();
        // The order of these puts has no effect, because HashMap keeps no insertion order.
        monthToInt.put("June",6);
        monthToInt.put("May",5);
        monthToInt.put("April",4);
        monthToInt.put("March",3);
        monthToInt.put("February",2);
        monthToInt.put("January",1);
        monthToInt.put("December",12);
        monthToInt.put("November",11);
        monthToInt.put("October",10);
        monthToInt.put("September",9);
        monthToInt.put("August",8);
        monthToInt.put("July",7);

    }
}
