/*
 * Builds a node p-value array and an adjacency structure for one time slice from two
 * space-separated text files in the working directory. The constructor does all the work: it reads
 * both files whole, takes column slice of each P line as that node's p-value, and turns each row
 * of A into that node's neighbour ids and matching weights.
 */
package apdmIO;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one time slice from the working directory: column slice of "P" holds the p-value of
 * each node (one line a node), and "A" is the n x n matrix of edge weights, 0 for no edge.
 */
public class APDMInputFormat {
    public int[][] graphAdjList;
    /**
     * Entry [v][k] is the weight of the edge from v to graphAdjList[v][k]; both arrays have one
     * row per line of A, which need not match the number of lines in P.
     */
    public double[][] graphWeightedAdjList;

    private double[] PValue;

    public APDMInputFormat(int slice) throws IOException {
        List<String[]> P = read("P");
        List<String[]> A = read("A");
        PValue = new double[P.size()];
        for (int v = 0; v < P.size(); v++) {
            PValue[v] = Double.parseDouble(P.get(v)[slice]);
        }
        graphAdjList = new int[A.size()][];
        graphWeightedAdjList = new double[A.size()][];
        for (int v = 0; v < A.size(); v++) {
            List<Integer> neighbours = new ArrayList<Integer>();
            // Only row v is scanned, so edges follow A as written. For example, the row "0 0.5 0
            // 2" gives neighbours {1, 3} and weights {0.5, 2}.
            for (int u = 0; u < A.get(v).length; u++) {
                if (Double.parseDouble(A.get(v)[u]) != 0) {
                    neighbours.add(u);
                }
            }
            graphAdjList[v] = new int[neighbours.size()];
            graphWeightedAdjList[v] = new double[neighbours.size()];
            for (int k = 0; k < neighbours.size(); k++) {
                graphAdjList[v][k] = neighbours.get(k);
                graphWeightedAdjList[v][k] = Double.parseDouble(A.get(v)[neighbours.get(k)]);
            }
        }
    }

    public double[] getPValue() {
        return PValue;
    }

    // each line split on spaces, as SingleTask counts the slices
    private static List<String[]> read(String fileName) throws IOException {
        List<String[]> lines = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Each single space starts a new column, so two spaces in a row give an empty column.
            lines.add(line.split("\\ "));
        }
        reader.close();
        return lines;
    }
}
