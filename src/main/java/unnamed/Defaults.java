/*
 * Holds the role last given to setRole in one shared instance, together with a Task built from the
 * same id and name.
 */
package unnamed;

/**
 * The current role: the one the game last reported as logged in.
 */
public class Defaults {
    private static final Defaults instance = new Defaults();
    private int roleId;
    private String roleName;
    private Task task;

    public static Defaults getInstance() {
        return instance;
    }

    public void setRole(int roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
        // A new Task on every call, so a Task taken earlier from getTask is not updated; before
        // the first call the id is 0 and the name and task are null.
        task = new Task(roleId, roleName);
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    /** The current role's task. */
    public static Task getTask() {
        return instance.task;
    }
}
