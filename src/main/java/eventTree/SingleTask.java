/*
 * Runs an event-tree search on each slice of the input and writes one result line per slice to
 * ./6.txt. run clears that file, counts the slices from the first line of file P, and calls runFlu
 * with each slice index in turn. runFlu loads that slice's graph and p-values, builds the event
 * tree with the stored alphaMax, adds its time to the total shared in TestEventTree, and appends
 * the result subset.
 */
package eventTree;

import apdmIO.APDMInputFormat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class SingleTask extends Thread {
    public File APDMFile;
    public File resultFile;

    public double lambda;

    public boolean flag;

    public double alphaMax; // level of significance passed to the event tree

    public SingleTask(String APDMFileName, String resultFileName, double alphaMax_) throws InterruptedException, IOException {
        APDMFile = new File(APDMFileName);
        alphaMax = alphaMax_;
    }

    public SingleTask(File eachDataCase, File resultFile_, double alphaMax_) {
        APDMFile = eachDataCase;
        resultFile = resultFile_;
        alphaMax= alphaMax_;
    }


    public void run() {

        try {

            // Deleting and recreating the file leaves 6.txt empty, so the append mode used in
            // runFlu holds only this run's lines.
            File file= new File("./6.txt");
            file.delete();
            file.createNewFile();

            // the number of space-separated entries in the first line of "P" gives the number of slices
            BufferedReader reader= new BufferedReader(new FileReader("P"));
            String firstLine = reader.readLine();
            reader.close();
            String[] columns = firstLine.split("\\ ");

            // Slice indices run from 0 to columns.length-1; for example, a first line of "3 7 9"
            // gives three calls, runFlu(0) through runFlu(2).
            for (int i = 0; i < columns.length; i++) {
                runFlu(i);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    public void runFlu(int i) throws IOException{

        System.out.println("Starting new Thread: " + getName() + "***");
        System.out.println("processing file : " + APDMFile.getName());

        double startTime = System.nanoTime();

        APDMInputFormat root = new APDMInputFormat(i);
        double[] PValue= root.getPValue();

// alphaMax is the global σ (level of significance) specified by the user
// call constructor of EventTree() with regulated parameters
        EventTree eventTree = new EventTree(1.5, alphaMax, root.graphAdjList, root.graphWeightedAdjList, PValue);
        // Nanoseconds divided by 1e9 give seconds, and the span covers loading the slice and
        // building the tree but not the writing.
        double runningTime = (System.nanoTime() - startTime) / 1e9;

        System.out.print("Running time: " + runningTime + " s");
        // totalTime is static, so it sums the time of every runFlu call in the process.
        TestEventTree.totalTime = TestEventTree.totalTime + runningTime;
        System.out.println("------------- Total running time: " + TestEventTree.totalTime
                + " s" + " ----- " + TestEventTree.totalTime / 3600 + " hours");

        try {
            FileWriter fw = new FileWriter(new File("./6.txt"),true);

            System.out.println("num"+ (eventTree.resultSubset == null ? 0 : eventTree.resultSubset.length));
            // A null subset still writes an empty line, so line k of 6.txt stays matched to slice
            // k.
            if (eventTree.resultSubset != null) {
                String[] Goal = new String[eventTree.resultSubset.length];
                for (int ii = 0; ii < eventTree.resultSubset.length; ii++) {
                    Goal[ii] = String.valueOf(eventTree.resultSubset[ii]);
                }
                fw.write(StringUtils.join(Goal, ' ') + "\n");
                fw.close();
            }else{
                fw.write("\n");
                fw.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A linear scan returns the first index that holds goal, or -1 when goal is absent or arr is
     * empty.
     */
    public int find(int[] arr, int goal){
        int size = arr.length;
        int eq = -1;
        for(int i=0; i<size; i++){
            if(arr[i] == goal){
                eq=i;
                break;
            }
        }
        return eq;
    }

}
