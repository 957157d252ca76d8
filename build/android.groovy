// Build step for the Android parts that Maven has no rules for, run by gmavenplus before compiling:
// - each AAR of the dependencies (already in the local Maven repository) is unpacked under
//   target/aar, and its classes.jar and libs/*.jar take its place on the compile and test classpath;
// - the libraries' resources and src/main/res are compiled and linked by Debian's aapt2 against
//   framework-res.apk, writing one R class per package (target/generated-sources/r) and the
//   resource APK that Robolectric reads (target/aapt/resources.ap_, named in test_config.properties).
import groovy.xml.XmlParser
import groovy.xml.XmlUtil
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def aapt = new File(target, 'aapt')
def rDir = new File(target, 'generated-sources/r')
def framework = project.properties['android.framework']
aapt.mkdirs()

def run = { List cmd ->
    def proc = cmd.collect { it.toString() }.execute()
    def out = new StringBuffer()
    proc.consumeProcessOutput(out, out)
    if (proc.waitFor() != 0) throw new IllegalStateException("${cmd[0..1].join(' ')} failed:\n$out")
}

// aapt2 on Debian knows framework resources of API 29: v31 folders and android:lStar are dropped.
def unpack = { File aar, File dir ->
    def zip = new ZipFile(aar)
    zip.entries().each { e ->
        if (e.directory || e.name =~ /^res\/[^\/]+-v3[1-9]\//) return
        def out = new File(dir, e.name)
        out.parentFile.mkdirs()
        if (e.name.startsWith('res/') && e.name.endsWith('.xml')) {
            out.text = zip.getInputStream(e).getText('UTF-8').readLines()
                .findAll { !it.contains('android:lStar') }.join('\n')
        } else {
            out.bytes = zip.getInputStream(e).bytes
        }
    }
    zip.close()
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def libraries = []
def extraJars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) unpack(a.file, dir)
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    a.file = jars[0]
    a.artifactHandler = jarHandler
    jars.drop(1).each { jar ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}-${jar.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        extra.file = jar
        extraJars << extra
    }
    def res = new File(dir, 'res')
    if (res.list()) {
        def flat = new File(dir, 'res.zip')
        if (!flat.exists()) run(['aapt2', 'compile', '--dir', res, '-o', flat])
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        libraries << [pkg, flat]
    } else {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
        if (pkg) libraries << [pkg[0][1], null]
    }
}
project.artifacts.addAll(extraJars)

def appFlat = new File(aapt, 'app.zip')
appFlat.delete()
run(['aapt2', 'compile', '--dir', new File(base, 'src/main/res'), '-o', appFlat])

rDir.deleteDir()
rDir.mkdirs()
// The libraries' manifests are not merged in; of the merge rules only the removals and the
// application id apply to the app's own manifest.
def apk = new File(aapt, 'resources.ap_')
def manifest = new File(aapt, 'AndroidManifest.xml')
def source = new XmlParser(false, true).parse(new File(base, 'src/main/AndroidManifest.xml'))
def toolsNode = new groovy.namespace.QName('http://schemas.android.com/tools', 'node')
source.depthFirst().findAll { it instanceof Node && it.attribute(toolsNode) == 'remove' }.each { it.parent().remove(it) }
manifest.text = XmlUtil.serialize(source).replace('${applicationId}', source.@package)
def link = ['aapt2', 'link', '-I', framework, '--manifest', manifest, '--auto-add-overlay',
            '--stable-ids', new File(base, 'src/main/stable-ids.txt'), '--java', rDir, '-o', apk,
            '--extra-packages', libraries.collect { it[0] }.unique().findAll { it != 'com.dormerix.app' }.join(':')]
libraries.findAll { it[1] }.each { link += ['-R', it[1]] }
link += ['-R', appFlat, '-A', new File(base, 'src/main/assets')]
run(link)

project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_custom_package=com.dormerix.app
"""
