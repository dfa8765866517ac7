/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.obvelia.medical.obvelia;

public class DataBindingTriggerClass {

}
