package com.unicom.common.camera;

public class FolderPopupWindow  {
    public interface FolderSelectListener {
    }
}
