// Stand-in for the Glia SDK: a value the Glia service hands to its consumers.
package l9;

public class a_2 {
}
