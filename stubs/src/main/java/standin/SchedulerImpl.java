// Paper scheduler stand-in: sync tasks run when the host ticks.
package standin;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;
public class SchedulerImpl implements BukkitScheduler {
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private final List<Thread> running = new CopyOnWriteArrayList<>();
    private volatile long now;
    private static class Task implements BukkitTask {
        final Runnable run;
        final long period;
        long next;
        volatile boolean cancelled;
        Task(Runnable run, long next, long period) {
            this.run = run;
            this.next = next;
            this.period = period;
        }
        public void cancel() { cancelled = true; }
    }
    // Async work started before the tick finishes first.
    void tick() throws InterruptedException {
        for (Thread t : running) {
            t.join(10000);
            running.remove(t);
        }
        now++;
        for (Task t : tasks) {
            if (t.cancelled || t.next > now) continue;
            if (t.period > 0) t.next = now + t.period;
            else t.cancelled = true;
            t.run.run();
        }
        tasks.removeIf(t -> t.cancelled);
    }
    /**
     * The plug-in is never kept, so disabling it cancels nothing; Paper cancels a disabled
     * plug-in's tasks and refuses tasks from one that is not enabled.
     */
    private BukkitTask add(Runnable run, long delay, long period) {
        Task t = new Task(run, now + delay, period);
        tasks.add(t);
        return t;
    }
    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(task, 0, 0); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(task, delay, 0); }
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(task, delay, Math.max(1, period)); }
    // On a daemon thread, which does not keep the host alive.
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Task t = new Task(task, 0, 0);
        Thread thread = new Thread(() -> { if (!t.cancelled) task.run(); });
        thread.setDaemon(true);
        running.add(thread);
        thread.start();
        return t;
    }
}
