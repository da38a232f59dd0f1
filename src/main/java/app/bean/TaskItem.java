package app.bean;

import d5.c_2;

/**
 * Three identifiers sit side by side: id and recordId are Strings, and taskId is a long. getTaskId
 * returns only the long one.
 */
public class TaskItem {

    /**
     * appId
     */
    @c_2("appId")
    private String appId;
    /**
     * award
     */
    @c_2("award")
    private long award;
    /**
     * awardType
     */
    @c_2("awardType")
    private int awardType;
    /**
     * createUserId
     */
    @c_2("createUserId")
    private int createUserId;
    /**
     * createdAt
     */
    @c_2("createdAt")
    private long createdAt;
    /**
     * dayMaxTaskNums
     */
    @c_2("dayMaxTaskNums")
    private int dayMaxTaskNums;
    /**
     * id
     */
    @c_2("id")
    private String id;
    /**
     * recordId
     */
    @c_2("recordId")
    private String recordId;
    /**
     * sort
     */
    @c_2("sort")
    private int sort;
    /**
     * taskDesc
     */
    @c_2("taskDesc")
    private String taskDesc;
    /**
     * taskId
     */
    @c_2("taskId")
    private long taskId;
    /**
     * taskName
     */
    @c_2("taskName")
    private String taskName;
    /**
     * taskSubType
     */
    @c_2("taskSubType")
    private int taskSubType;
    /**
     * taskType
     */
    @c_2("taskType")
    private int taskType;
    /**
     * updatedAt
     */
    @c_2("updatedAt")
    private long updatedAt;
    /**
     * userDayTaskNums
     */
    @c_2("userDayTaskNums")
    private int userDayTaskNums;
    /**
     * userTaskStatus
     */
    @c_2("userTaskStatus")
    private int userTaskStatus;

    /**
     * award is a long, while awardType, an int code, is kept without a getter.
     */
    public long getAward() {
        return award;
    }

    /**
     * dayMaxTaskNums and userDayTaskNums are stored separately, and nothing in this class compares
     * them or caps one by the other.
     */
    public int getDayMaxTaskNums() {
        return dayMaxTaskNums;
    }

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
        // The label reads TaskListBean, and every field is printed, including those without
        // getters.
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
