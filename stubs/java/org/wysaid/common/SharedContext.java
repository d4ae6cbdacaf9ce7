// Stand-in for the CGE renderer: a GL context that is not needed, since nothing is rendered.
package org.wysaid.common;

public class SharedContext {
    // create
    public static SharedContext c() {
        return new SharedContext();
    }

    // make current
    public void a() {
    }

    // release
    public void b() {
    }
}
