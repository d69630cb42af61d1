package stub.server;

import java.io.File;

/**
 * The rest: the jobs no area class serves. Seed rows from stubs/server/seed-rest.json: the student
 * tanvi/tanvi@123 of her own school 1701 (the token job's test), so that no list of another school changes.
 */
final class RestEndpoints {
    private RestEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        AdminEndpoints.seed(store, new File(new File(System.getProperty("stub.server.seed", "stubs/server/seed.json")).getAbsoluteFile().getParentFile(), "seed-rest.json"));
    }
}
