/*
 * Finds a connected node set, grown greedily from low p-value seeds, that scores high on a scan
 * statistic over its members' p-values, less lambda times the weight of its edges. For each seed,
 * the constructor repeatedly adds the one outside neighbour that most raises that objective, and
 * stops when no addition raises it. score reads the PValue and alphaMax fields, so both are set
 * before any seed is scored.
 */
package eventTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grows a tree from each node with PValue <= alphaMax, adding the edge that most raises
 * F(S) - lambda * (tree weight) while it raises it, where F is the Berk-Jones scan statistic,
 * and keeps the best tree over all seeds.
 */
public class EventTree {
    public int[] resultSubset; // node ids of the best tree, ascending; null when no seed

    private double alphaMax;
    private double[] PValue;

    public EventTree(double lambda, double alphaMax_, int[][] graphAdjList, double[][] graphWeightedAdjList, double[] PValue_) {
        alphaMax = alphaMax_;
        PValue = PValue_;
        // The null test on resultSubset lets the first seed win whatever its objective. Later
        // seeds must be strictly greater, so a tie keeps the lower seed.
        double best = 0;
        for (int s = 0; s < PValue.length; s++) {
            if (PValue[s] > alphaMax) {
                continue;
            }
            List<Integer> S = new ArrayList<Integer>();
            S.add(s);
            double W = 0;
            // A lone seed with p-value p scores ln(1/p), about 4.61 for p = 0.01, and any growth
            // must beat this.
            double objective = score(S);
            while (true) {
                List<Integer> next = null;
                double nextW = 0;
                for (int u : S) {
                    for (int k = 0; k < graphAdjList[u].length; k++) {
                        if (S.contains(graphAdjList[u][k])) {
                            continue;
                        }
                        List<Integer> T = new ArrayList<Integer>(S);
                        T.add(graphAdjList[u][k]);
                        double TW = W + graphWeightedAdjList[u][k];
                        double o = score(T) - lambda * TW;
                        // objective rises as candidates are found, so next ends as the best strict
                        // improvement. A node reached from two members of S is tried once per
                        // edge, each time with that edge's weight.
                        if (o > objective) {
                            objective = o;
                            next = T;
                            nextW = TW;
                        }
                    }
                }
                if (next == null) {
                    break;
                }
                S = next;
                W = nextW;
            }
            if (resultSubset == null || objective > best) {
                best = objective;
                Collections.sort(S);
                resultSubset = new int[S.size()];
                for (int i = 0; i < S.size(); i++) {
                    resultSubset[i] = S.get(i);
                }
            }
        }
    }

    // max over each alpha <= alphaMax among the p-values of S, with Na/N > alpha, of N * KL(Na/N, alpha)
    private double score(List<Integer> S) {
        double N = S.size();
        double F = 0;
        for (int a : S) {
            double alpha = PValue[a];
            if (alpha > alphaMax) {
                continue;
            }
            int Na = 0;
            for (int b : S) {
                if (PValue[b] <= alpha) {
                    Na++;
                }
            }
            // Na is at least 1, since a counts itself. N is a double, so Na / N is a real
            // fraction.
            if (Na / N > alpha) {
                F = Math.max(F, N * (xLog(Na / N, alpha) + xLog(1 - Na / N, 1 - alpha)));
            }
        }
        return F;
    }

    // x ln(x / a), with 0 ln 0 taken as 0
    private static double xLog(double x, double a) {
        return x == 0 ? 0 : x * Math.log(x / a);
    }
}
