package eventTree;

import java.io.IOException;

public class TestEventTree {

    public static double totalTime = 0.0;

    public static void test_fluData(String[] args) throws InterruptedException, IOException {
        String rootFolderName = "./";

        // Default significance level, used when no argument is given.
        double alphaMax = 0.15;
        if (args.length > 0) {
            alphaMax = Double.parseDouble(args[0]);
        }
// Create a SingleTask by passing
// test-directory (rootFolderName), no result file and alphaMax
        SingleTask testCase = new SingleTask(rootFolderName, null, alphaMax);
// Initiate the SingleTask processing
        testCase.run();
        // run() was called directly, so it finished on this thread and join returns at once.
        testCase.join();
    }

    public static void main(String[] args) throws InterruptedException, IOException {
        test_fluData(args);
    }
}
