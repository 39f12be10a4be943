/*
 * Stand-in for Bugly's init settings (see the Bugly stand-in): the base of the crash-report
 * strategy, which init is given.
 */
package com.tencent.bugly;

public class BuglyStrategy {
}
