/*
 * One shared instance stores the latest user info and pushes each new value to every registered
 * listener, in registration order.
 */
package user;

import java.util.ArrayList;
import java.util.List;

import app.bean.UserInfoBean;

/**
 * Keeps the current user info and tells every registered listener when it is set.
 */
public class UserInfoManager {

    /**
     * Created when the class loads.
     */
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private final List<UserInfoListener> listeners = new ArrayList<>();

    private UserInfoBean userInfo;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void addListener(UserInfoListener listener) {
        // contains uses equals, so adding the same listener twice registers it once and it is
        // called once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserInfoListener listener) {
        listeners.remove(listener);
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // Iterates over a copy, so a listener can remove itself or add another during the callback
        // without a ConcurrentModificationException. Listeners added during the loop are not
        // called this time.
        for (UserInfoListener listener : new ArrayList<>(listeners)) {
            listener.showUserInfo(userInfo);
        }
    }
}
