// Stand-in for Paper's scheduler: sync tasks run when the host ticks (delays in ticks), async tasks on daemon threads.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.*;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class SchedulerImpl implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private final List<Future<?>> running = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-async");
        t.setDaemon(true);
        return t;
    });
    private long now;
    private int ids;

    private class Task implements BukkitTask {
        final int id = ++ids;
        final Plugin owner;
        final Runnable run;
        final long period;
        long next;
        volatile boolean cancelled;

        Task(Plugin owner, Runnable run, long delay, long period) {
            this.owner = owner;
            this.run = run;
            this.period = period;
            next = now + Math.max(0, delay);
        }

        public int getTaskId() { return id; }
        public Plugin getOwner() { return owner; }
        public boolean isCancelled() { return cancelled; }
        public void cancel() { cancelled = true; }
    }

    // Async work started before the tick finishes first, so its result is there at a known tick.
    void tick() {
        List<Future<?>> wait;
        synchronized (this) { wait = new ArrayList<>(running); running.clear(); }
        for (Future<?> f : wait) {
            try {
                f.get(10, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                e.getCause().printStackTrace();
            } catch (InterruptedException | TimeoutException ignored) {
            }
        }
        List<Task> due;
        synchronized (this) { now++; due = tasks.stream().filter(t -> t.next <= now).toList(); }
        for (Task t : due) {
            if (t.cancelled) continue;
            if (t.period > 0) t.next = now + t.period; else t.cancelled = true;
            t.run.run();
        }
        synchronized (this) { tasks.removeIf(t -> t.cancelled); }
    }

    private synchronized Task add(Plugin plugin, Runnable run, long delay, long period) {
        Task t = new Task(plugin, run, delay, period);
        tasks.add(t);
        return t;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, 0); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, 0); }
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)); }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Task t = new Task(plugin, task, 0, 0);
        running.add(async.submit(() -> { if (!t.cancelled) task.run(); }));
        return t;
    }

    public synchronized void cancelTask(int taskId) { tasks.forEach(t -> t.cancelled |= t.id == taskId); }
    public synchronized void cancelTasks(Plugin plugin) { tasks.forEach(t -> t.cancelled |= t.owner == plugin); }

    void shutdown() { async.shutdownNow(); }
}
