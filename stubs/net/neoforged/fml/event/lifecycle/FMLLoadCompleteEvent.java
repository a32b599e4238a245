// Stand-in for NeoForge's load-complete event; queued work runs when the host hands it in.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLLoadCompleteEvent extends Event {
    /**
     * Runs the work at once, where NeoForge queues it for later.
     */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
