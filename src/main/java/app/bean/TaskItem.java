/*
 * Gson target for one task record: ids, names and description as Strings, award and time values as
 * longs, and int counters and status codes. There are no setters, so Gson writes the private
 * fields reflectively. Six of the seventeen fields have getters, and toString prints all of them.
 * Missing keys leave Strings null and numbers 0.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class TaskItem {

    /**
     * appId
     */
    @SerializedName("appId")
    private String appId;
    /**
     * award
     */
    @SerializedName("award")
    private long award;
    /**
     * awardType
     */
    @SerializedName("awardType")
    private int awardType;
    /**
     * createUserId
     */
    @SerializedName("createUserId")
    private int createUserId;
    /**
     * createdAt
     */
    @SerializedName("createdAt")
    private long createdAt;
    /**
     * dayMaxTaskNums
     */
    @SerializedName("dayMaxTaskNums")
    private int dayMaxTaskNums;
    /**
     * id
     */
    @SerializedName("id")
    private String id;
    /**
     * recordId
     */
    @SerializedName("recordId")
    private String recordId;
    /**
     * sort
     */
    @SerializedName("sort")
    private int sort;
    /**
     * taskDesc
     */
    @SerializedName("taskDesc")
    private String taskDesc;
    /**
     * taskId
     */
    @SerializedName("taskId")
    private long taskId;
    /**
     * taskName
     */
    @SerializedName("taskName")
    private String taskName;
    /**
     * taskSubType
     */
    @SerializedName("taskSubType")
    private int taskSubType;
    /**
     * taskType
     */
    @SerializedName("taskType")
    private int taskType;
    /**
     * updatedAt
     */
    @SerializedName("updatedAt")
    private long updatedAt;
    /**
     * userDayTaskNums
     */
    @SerializedName("userDayTaskNums")
    private int userDayTaskNums;
    /**
     * userTaskStatus
     */
    @SerializedName("userTaskStatus")
    private int userTaskStatus;

    public long getAward() {
        return award;
    }

    /**
     * This and getUserDayTaskNums are plain ints with no relation enforced here. A missing key
     * reads 0 for either, so a 0 that was sent cannot be told from an absent key.
     */
    public int getDayMaxTaskNums() {
        return dayMaxTaskNums;
    }

    /**
     * Comes from the "taskId" key and is separate from the String id field, which has no getter.
     */
    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getUserDayTaskNums() {
        return userDayTaskNums;
    }

    public int getUserTaskStatus() {
        return userTaskStatus;
    }

    @Override
    public String toString() {
        // The log label is TaskListBean, not the class name.
        return "TaskListBean{" +
                "appId='" + appId + '\'' +
                ", award=" + award +
                ", awardType=" + awardType +
                ", createUserId=" + createUserId +
                ", createdAt=" + createdAt +
                ", dayMaxTaskNums=" + dayMaxTaskNums +
                ", id='" + id + '\'' +
                ", recordId='" + recordId + '\'' +
                ", sort=" + sort +
                ", taskDesc='" + taskDesc + '\'' +
                ", taskId=" + taskId +
                ", taskName='" + taskName + '\'' +
                ", taskSubType=" + taskSubType +
                ", taskType=" + taskType +
                ", updatedAt=" + updatedAt +
                ", userDayTaskNums=" + userDayTaskNums +
                ", userTaskStatus=" + userTaskStatus +
                '}';
    }
}
