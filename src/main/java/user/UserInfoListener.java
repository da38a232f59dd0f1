/*
 * A callback receiving the new user info; it may be null.
 */
package user;

import app.bean.UserInfoBean;

/**
 * Told by UserInfoManager whenever the user info changes.
 */
public interface UserInfoListener {
    void showUserInfo(UserInfoBean userInfoBean);
}
