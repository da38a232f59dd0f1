/*
 * Static entry point for answer storage that creates one AnswerDao on first use and shares it
 * across all later calls, keeping the first Context it was given. Each method prints and swallows
 * exceptions instead of passing them on.
 */
package app.database;

import android.content.Context;

import app.bean.AnswerBean;

import java.util.List;

public class AnswerManager {

    private static AnswerDao dao;

    private static void ensureDao(Context context) {
        if (dao == null) {
            dao = new AnswerDao(context);
        }
    }

    public static List<AnswerBean> getAnswersByState(Context context, int state) {
        ensureDao(context);
        List<AnswerBean> list = null;
        try {
            list = dao.findByState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the query threw; an empty list when nothing matched.
        return list;
    }

    public static void saveAnswer(Context context, AnswerBean answerBean) {
        ensureDao(context);
        try {
            dao.insertAnswer(answerBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateAnswerRecord(Context context, AnswerBean answerBean) {
        ensureDao(context);
        try {
            dao.updateAnswer(answerBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
