/*
 * Carries a single public int result field, zero by default.
 */
package com.welnotec.facerecog4pet;

public class FaceRecog4PetInfo {
    public int ret_state_;
}
