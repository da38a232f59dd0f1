/*
 * A callback receiving the tapped item's data and its position.
 */
package listener;

import app.bean.VideoUserTaskMsgListDTO;

/**
 * Told which banner line was tapped.
 */
public interface OnBannerItemClickListener {
    void onItemClick(VideoUserTaskMsgListDTO data, int position);
}
