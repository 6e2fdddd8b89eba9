// Puts the androidx AARs on the class path and makes R with aapt (see README).
import org.apache.maven.artifact.versioning.ComparableVersion as V
import org.eclipse.aether.artifact.DefaultArtifact as A
import org.eclipse.aether.resolution.*

def sys = session.container.lookup(org.eclipse.aether.RepositorySystem), rs = session.repositorySession, repos = project.remoteProjectRepositories
def desc = { sys.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new A(it), repos, null)) }
def get = { sys.resolveArtifact(rs, new ArtifactRequest(new A(it), repos, null)).artifact.file }
def best = [:], seen = [] as Set, t = project.build.directory
project.artifacts.each { best["$it.groupId:$it.artifactId"] = [v: it.version, s: it.scope, a: it.type == 'aar' ? null : it] }
def walk
walk = { String ga, String v, String s ->
    v = v.replaceAll(/[\[\]()]|,.*/, '')
    def b = best[ga]
    if (!b || new V(v) > new V(b.v)) best[ga] = [v: v, s: b?.s == 'compile' ? 'compile' : s]
    if (seen.add("$ga:$v")) desc("$ga:$v").dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime'] }
        .each { walk("$it.artifact.groupId:$it.artifact.artifactId", it.artifact.version, s) }
}
['androidx.compose.material3:material3-android:1.3.1', 'androidx.activity:activity-compose:1.9.3', 'androidx.navigation:navigation-compose-android:2.9.0',
 'androidx.compose.ui:ui-test-junit4-android:1.7.6:test'].each { def c = it.tokenize(':'); walk("${c[0]}:${c[1]}", c[2], c[3] ?: 'compile') }
best.keySet().removeAll(best.keySet().findAll { best[it + '-android'] || best[it + '-jvm'] })

def jar = new org.apache.maven.artifact.handler.DefaultArtifactHandler('jar').tap { addedToClasspath = true }, res = [], pkgs = []
project.resolvedArtifacts = best.collect { ga, b ->
    if (b.a) return b.a
    def (g, a) = ga.split(':'); def f
    try { f = get("$ga:aar:$b.v") } catch (ArtifactResolutionException e) { f = get("$ga:$b.v") }
    if (f.name.endsWith('.aar')) {
        def d = new File(t, "aars/$g-$a"), rd = new File(d, 'res')
        new java.util.zip.ZipFile(f).withCloseable { z -> z.entries().findAll { !it.directory }.each { e ->
            def o = new File(d, e.name); o.parentFile.mkdirs(); o.bytes = z.getInputStream(e).bytes } }
        if (rd.list()) {
            rd.eachFileRecurse { x -> if (x.name.endsWith('.xml'))
                x.text = x.text.replaceAll(/.*android:lStar.*/, '').replace('<id name=', '<item type="id" name=') }
            res += ['-S', rd]
            pkgs << (new File(d, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        }
        f = new File(d, 'classes.jar')
    }
    new org.apache.maven.artifact.DefaultArtifact(g, a, b.v, b.s, 'jar', null, jar).tap { file = f }
} as Set

def r = "$t/generated-sources/r"
new File(r).mkdirs()
def p = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-I', '/usr/share/android-framework-res/framework-res.apk',
         '-S', 'src/main/res', *res, '--extra-packages', pkgs.unique().join(':'), '-J', r, '-F', "$t/resources.ap_"].execute()
p.consumeProcessOutput(System.out, System.err)
assert !p.waitFor() : 'aapt failed'
project.addCompileSourceRoot(r)
