package com.obvelia.medical.obvelia.model;

/**
 * One item of a store row (NewEcommerce.dashBoardValues).
 */
public class newEcommerceValues {
}
