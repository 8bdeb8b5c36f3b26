/*
 * Wraps a named list of tasks and derives resource keys for the group's name and description from
 * that name.
 */
package info.caldenia.gui.tasks;

import info.caldenia.tasks.Task;
import info.caldenia.tasks.TaskGroup;

import java.util.Collections;
import java.util.List;

/**
 * Trivial implementation wrapping a {@link List} of {@link Task}s.
 */
public class SimpleAlgorithmTaskGroup implements TaskGroup {

    private final String name;
    private final List<Task> tasks;

    public SimpleAlgorithmTaskGroup (final String name, final List<Task> tasks) {
        this.name = name;
        // The list is stored as given, not copied, so later changes by the caller show through the
        // read-only view from getTasks.
        this.tasks = tasks;
    }

    @Override
    public List<Task> getTasks () {
        return Collections.unmodifiableList(tasks);
    }

    @Override
    public String getGroupName () {
        // For example, name "layout" gives "taskgroups.algorithms.layout.name".
        return "taskgroups.algorithms." + name +".name";
    }

    @Override
    public String getGroupDescription () {
        return "taskgroups.algorithms." + name + ".description";
    }

}
