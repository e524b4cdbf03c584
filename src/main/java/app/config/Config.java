/*
 * The no-argument constructor passes -1 to the int constructor, which keeps nothing.
 */
package app.config;

public class Config {

    public Config() {
        this(-1);
    }

    public Config(int channel) {}

}
