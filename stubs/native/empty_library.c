/*
 * Stand-in for the native libraries that the Xlog set-up loads by name (libc++_shared, libmarsxlog): they are
 * Android builds and cannot load on the JVM. The build compiles this empty library under both names into
 * target/native, which the tests and the launcher put on java.library.path, so System.loadLibrary succeeds;
 * the Java stand-in in stubs/java/com/tencent/mars/xlog does the logging.
 */
void empty_library(void) {
}
