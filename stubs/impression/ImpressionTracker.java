// Stand-in for an unidentified SDK impression tracker (DispatchTask last case reads session.tracker and tracking): plain, does nothing.
package impression;

public class ImpressionTracker {
    public Session session = new Session();
    public boolean tracking;

    public static final class Session {
        public Tracker tracker = new Tracker();
    }

    public static final class Tracker {
        public void flush() { }
    }
}
