/*
 * Checks EventTree in two ways: through a separate JVM run on the example files, and directly on a
 * three-node path, comparing the chosen node ids.
 */
package eventTree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventTreeTest {

    // runs the program as a user does, in a new folder holding the given example files
    private static List<String> run(String[] files, String... args) throws Exception {
        Path dir = Files.createTempDirectory("eventTree");
        for (String name : files) {
            Files.copy(Path.of("example", name), dir.resolve(name));
        }
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "eventTree.TestEventTree"));
        command.addAll(Arrays.asList(args));
        new ProcessBuilder(command).directory(dir.toFile()).inheritIO().start().waitFor();
        return Files.readAllLines(dir.resolve("6.txt"));
    }

    @Test
    public void writesOneLinePerSlice() throws Exception {
        String[] PA = {"P", "A"};
        // slice 1 stops at the weight 5 of edge 2-3; slice 2 has no p-value <= 0.15
        assertEquals(Arrays.asList("0 1", "0 1 2", ""), run(PA));
        // alphaMax 0.01 leaves alpha 0.02 out of the score, so node 1 no longer pays its edge
        assertEquals(Arrays.asList("0", "0", ""), run(PA, "0.01"));
        // without P no line is written
        assertEquals(Arrays.asList(), run(new String[] {"A"}));
    }

    @Test
    public void scoresJointSignificance() {
        // Edges 0-1 and 1-2 weigh 0.5 each, so with lambda 1.5 each added node costs 0.75.
        int[][] path = {{1}, {0, 2}, {1}};
        double[][] weights = {{0.5}, {0.5, 0.5}, {0.5}};
        // the (1 - x) term of the divergence keeps the p-value 0.15 out
        assertArrayEquals(new int[] {0}, new EventTree(1.5, 0.15, path, weights, new double[] {0.01, 0.15, 0.02}).resultSubset);
        // Na counts the p-values equal to alpha
        assertArrayEquals(new int[] {0, 1, 2}, new EventTree(1.5, 0.15, path, weights, new double[] {0.01, 0.01, 0.01}).resultSubset);
    }
}
