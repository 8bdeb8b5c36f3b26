/*
 * Defines a network task whose own algorithm step leaves the network untouched, so what it does
 * comes from the base class and the flags passed in the constructor; name and description are
 * resource keys.
 */
package info.caldenia.gui.window.tasks;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tasks.AbstractNetworkTask;

import java.util.Collections;
import java.util.List;

public class CopyNetworkTask extends AbstractNetworkTask {

    public CopyNetworkTask(Network underlyingNetwork, Mediator mediator) {
        super(underlyingNetwork, true, "copynetwork", true, true, mediator, null);
    }

    @Override
    public String getTaskName() {
        return "tasks.general.copynetwork.name";
    }

    @Override
    public String getTaskDescription() {
        return "tasks.general.copynetwork.description";
    }

    @Override
    protected void runAlgorithm(Network underlyingNetwork) {
    }

    @Override
    public List<Network> getDependentNetworks() {
        // A one-element list, so the task depends only on the network it was built with.
        return Collections.singletonList(this.getUnderlyingNetwork());
    }

}
