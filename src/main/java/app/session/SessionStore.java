package app.session;

/** The one store of the signed-in session, shared by the screens that hold on to it. */
public final class SessionStore {
    public static final Factory factory = new Factory();

    public static final class Factory {
        private SessionStore instance;

        public synchronized SessionStore create() {
            if (instance == null) {
                instance = new SessionStore();
            }
            return instance;
        }
    }
}
