/* Stand-in for the B4X DateUtils library module; the app declares it and calls none of it. */
package b4a.example;

public class dateutils {
}
