package com.welnotec.pickercover;

/**
 * 
 * @brief the result information of PickerCover
 *  
 *
 */
public class PickerCoverInfo {
    /**
     * 
     * 1 indicate pass, 
     * 2 indicate partial occlusion,
     * 3 indicate picker occlusion,
     * 0 indicates not detected
     */
    public float ret_state_;

  
}
