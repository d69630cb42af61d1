package app.di;

public final class DiModules {
    /**
     * repositoryModule takes repositoryDefinition, which registers LegacyApi and ApiService, not
     * repositories.
     */
    public static final r.b.c.j.a repositoryModule = m.a.v.d.a(false, false, ModuleDeclarations.repositoryDefinition, 3);
    public static final r.b.c.j.a serviceModule = m.a.v.d.a(false, false, ModuleDeclarations.serviceDefinition, 3);
    public static final r.b.c.j.a apiModule = m.a.v.d.a(false, false, ModuleDeclarations.apiDefinition, 3);
}
