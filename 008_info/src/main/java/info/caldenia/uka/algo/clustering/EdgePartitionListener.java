package info.caldenia.uka.algo.clustering;

import info.caldenia.uka.algo.util.GYCursor;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.f;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.o;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * A listener of a clustering. <code>EdgePartitionListener</code> maintains
 * information about inner and border edges of each cluster and their weights.
 */

final class EdgePartitionListener extends DefaultListener {
	// ======================================================================================
	// fields
	// ======================================================================================
	private boolean valid = false;

	/**
	 * For each edge, the cell the source endpoint's cluster holds for it. Inner edges store the
	 * same inner-list cell here and in targetCell. Border edges store a cell of the source
	 * cluster's border list. The entry is null when the source side has no cluster entry.
	 */
	private g sourceCell = null;

	/**
	 * Target-side counterpart of sourceCell. Keeping both lets every handler remove an edge's
	 * entry without searching a list.
	 */
	private g targetCell = null;

	private int innerEdgeCount;

	private double overAllWeight;

	/**
	 * Total weight minus the inner weight of all clusters. Handlers keep it current by adding a
	 * cluster's innerWeight before they touch it and subtracting it again afterwards, so only the
	 * net change reaches this field.
	 */
	private double outerWeight;

	private ClusterMap<ClusterInfo> info = null;

	// ======================================================================================
	// constructors
	// ======================================================================================
	/**
	 * Creates a new edgePartitionListener object for clustering.
	 * @param clustering clustering
	 */
	EdgePartitionListener(Clustering clustering) {
		super(clustering);
		info = new ClusterMap<ClusterInfo>(clustering);

		// Both maps belong to the graph and must be given back through disposeEdgeMap in
		// disposeEvent.
		sourceCell = clustering.getGraph().createEdgeMap();
		targetCell = clustering.getGraph().createEdgeMap();
	}

	// ======================================================================================
	// methods
	// ======================================================================================

	@Override
	protected void policyChanged(boolean policy) {
		// Switching to eager mode rebuilds first, because the incremental handlers below assume
		// the stored state already matches the clustering.
		if (!policy) {
			assertValidity();
		}
	}

	/**
	 * Returns the sum of the weights of all edges in the clustering layer.
	 * @return overall weight of all edges in the clustering layer
	 */
	double getOverAllWeight() {
		assertValidity();
		return overAllWeight;
	}

	/**
	 * Returns the number of inner edges for a cluster.
	 * @param c node cluster
	 */
	int getInnerEdgeCount(Cluster c) {
		assertValidity();
		return get(c).inner.size();
	}

	e innerEdges(Cluster c) {
		assertValidity();
		return get(c).inner.a();
	}

	e borderEdges(Cluster c) {
		assertValidity();
		return get(c).border.a();
	}

	int getBorderEdgeCount(Cluster c) {
		assertValidity();
		return get(c).border.size();
	}

	/**
	 * Returns the sum of the weights of all outer edges in the clustering layer.
	 * @return overall weight of all outer edges in the clustering layer
	 */
	double getOuterWeight() {
		assertValidity();
		return outerWeight;
	}

	/**
	 * Returns the sum of the weights of all inner edges of a cluster.
	 * @param c node cluster
	 */
	double getInnerWeight(Cluster c) {
		assertValidity();
		return get(c).innerWeight;
	}

	/**
	 * Returns the sum of the weights of all inner edges in the clustering layer.
	 * @return overall weight of all inner edges in the clustering layer
	 */
	double getInnerWeight() {
		assertValidity();
		// Derived rather than stored, e.g. total 10.0 with outer 4.0 gives 6.0.
		return getOverAllWeight() - getOuterWeight();
	}

	double getBorderWeight(Cluster c) {
		assertValidity();
		return get(c).borderWeight;
	}

	/**
	 * Returns the number of inner edges in the clustering layer.
	 * @return number of inner edges
	 */
	int getInnerEdgeCount() {
		assertValidity();
		return innerEdgeCount;
	}

	/**
	 * Returns the number of outer edge in the clustering layer.
	 * @return number of outer edges
	 */
	int getOuterEdgeCount() {
		assertValidity();
		// Every edge that is not inner is outer, e.g. 12 edges with 5 inner gives 7.
		return clustering.getGraph().edgeCount() - innerEdgeCount;
	}

	/**
	 * Returns the number of edges causing failures according to the partition model
	 * in the clustering layer.
	 * @return number of failure edges
	 */
	int getFailureEdgeCount() {
		assertValidity();

		// Counts ordered member pairs per cluster; halving gives unordered pairs.
		long sizeSum = 0;
		GYCursor c = clustering.clusters();
		while (c.ok()) {
			Cluster actCluster = (Cluster) c.active();
			sizeSum += (long) actCluster.size() * (actCluster.size() - 1);
			c.next();
		}
		// This is (pairs that should be inner but have no edge) plus (edges that are not inner).
		// Example: clusters of sizes 3 and 2 give (6 + 2) / 2 = 4 pairs; with 5 edges, 3 of them
		// inner, the result is 4 + (5 - 6) = 3, i.e. 1 missing pair plus 2 outer edges.
		return (int) (sizeSum / 2 + (clustering.getGraph().edgeCount() - 2 * innerEdgeCount));
	}

	ClusterInfo get(Cluster c) {
		return info.get(c);
	}

	// ======================================================================================
	// listening
	// ======================================================================================

	private void assertValidity() {
		// In lazy mode events only clear the flag; the first read after a change pays for one full
		// rebuild.
		if (!valid) {
			reset();
		}
	}

	/*
	 * This method is used to initialize or reset all fields of this EdgePartitionListener
	 * object.
	 */
	protected void reset() {
		GYCursor c = clustering.clusters();
		while (c.ok()) {
			Cluster actCluster = (Cluster) c.active();
			// Fresh info objects drop all old list cells. Edge map entries are simply overwritten
			// below.
			info.set(actCluster, new ClusterInfo());
			c.next();
		}

		overAllWeight = 0.0;
		innerEdgeCount = 0;

		outerWeight = 0.0;

		double innerWeight = 0.0;

		e ec = clustering.getGraph().edges();
		d e;
		p source, target;
		Cluster clustSource, clustTarget;
		double weight;

		while (ec.ok()) {
			e = ec.edge();
			weight = clustering.getInterpretation().getWeight(e);
			overAllWeight += weight;

			source = e.c();
			target = e.d();

			clustSource = clustering.getCluster(source);
			clustTarget = clustering.getCluster(target);

			// Two null clusters compare equal, so the null check keeps edges between unclustered
			// nodes out of the inner counts.
			if ((clustSource == clustTarget) && (clustSource != null)) {
				// inner edge
				o tmp = get(clustSource).inner.addLast(e);
				innerEdgeCount++;
				sourceCell.set(e, tmp);
				targetCell.set(e, tmp);
				get(clustSource).innerWeight += weight;
				innerWeight += weight;
			} else {
				// border edge
				if (clustSource != null) {
					// border edge adjacent to clustSource
					sourceCell.set(e, get(clustSource).border.addLast(e));
					get(clustSource).borderWeight += weight;
				} else {
					sourceCell.set(e, null);
				}
				// An edge joining two different clusters is listed in both border lists and adds
				// its weight to both borderWeights.
				if (clustTarget != null) {
					// border edge adjacent to clustTarget
					targetCell.set(e, get(clustTarget).border.addLast(e));
					get(clustTarget).borderWeight += weight;
				} else {
					targetCell.set(e, null);
				}
			}
			ec.next();
		}
		// Outer weight includes edges with one or both endpoints unclustered.
		outerWeight = overAllWeight - innerWeight;
		valid = true;
	}

	@Override
	protected void defaultEvent() {
		// Lazy policy defers work to the next read; eager policy rebuilds right away.
		if (getPolicy()) {
			valid = false;
		} else {
			reset();
		}
	}

	@Override
	protected void newClusterEvent(boolean before, Cluster c) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		// Only the state after the event is handled, when c already has its members.
		if (before) {
			return;
		}

		// new active cluster
		Clustering clustering = getClustering();
		ClusterInfo cInfo = new ClusterInfo();
		info.set(c, cInfo);

		q nc = c.members();
		while (nc.ok()) {
			p sn = nc.node();
			e ec;

			ec = sn.l();
			while (ec.ok()) {
				d e = ec.edge();
				double weight = clustering.getInterpretation().getWeight(e);
				// Inner edges are recorded from the source side only. The loop over sn.k() skips
				// them, so each one is counted once.
				if (clustering.getCluster(e.d()) == c) {
					o tmp = cInfo.inner.addLast(e);
					innerEdgeCount++;
					cInfo.innerWeight += weight;
					sourceCell.set(e, tmp);
					targetCell.set(e, tmp);
				} else {
					o tmp = cInfo.border.addLast(e);
					cInfo.borderWeight += weight;
					sourceCell.set(e, tmp);
				}
				ec.next();
			}
			ec = sn.k();
			while (ec.ok()) {
				d e = ec.edge();
				double weight = clustering.getInterpretation().getWeight(e);
				if (clustering.getCluster(e.c()) != c) {
					o tmp = cInfo.border.addLast(e);
					cInfo.borderWeight += weight;
					targetCell.set(e, tmp);
				}
				ec.next();
			}
			nc.next();
		}
		// The new cluster's inner edges were outer until now.
		outerWeight -= cInfo.innerWeight;
	}

	@Override
	protected void deleteEvent(boolean before, Cluster c) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		// Runs before deletion while memberships still exist. The cluster test below depends on
		// them to decide which map holds this cluster's cell.
		if (!before) {
			return;
		}

		// the cluster is still active, release the information stored for it

		ClusterInfo cInfo = get(c);

		// Called before info is cleared. In eager mode the listener is valid here, so no rebuild
		// is triggered.
		innerEdgeCount -= getInnerEdgeCount(c);
		outerWeight += cInfo.innerWeight;
		d e;

		e ec = cInfo.inner.a();

		while (ec.ok()) {
			e = ec.edge();
			sourceCell.set(e, null);
			targetCell.set(e, null);
			ec.next();
		}

		ec = cInfo.border.a();

		while (ec.ok()) {
			e = ec.edge();
			if (getClustering().getCluster(e.c()) == c) {
				sourceCell.set(e, null);
			} else {
				targetCell.set(e, null);
			}
			ec.next();
		}
		// Removing the cluster's entry also discards its lists without touching each cell.
		info.set(c, null);
	}

	@Override
	protected void addEvent(boolean before, Cluster active, q nc) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		if (before) {
			return;
		}

		// clustering just removed its superCluster, i.e. this cluster is active

		ClusterInfo cInfo = get(active);
		// Start of the add-then-subtract pattern; see outerWeight.
		outerWeight += cInfo.innerWeight;

		while (nc.ok()) {
			p sn = nc.node();

			// adjust outgoing edges
			e ec;
			ec = sn.l();
			d e;
			p sn2;
			Cluster sc2;
			double weight;
			while (ec.ok()) {
				e = ec.edge();
				weight = getClustering().getInterpretation().getWeight(e);
				sn2 = e.d();
				sc2 = getClustering().getCluster(sn2);
				if (sourceCell.get(e) == null) {
					// yet unknown edge, endpoint may adjacent to other cluster
					if (sc2 != active) {
						o tmp = cInfo.border.addLast(e);
						cInfo.borderWeight += weight;
						sourceCell.set(e, tmp);
					}
				} else {
					// already known edge, endpoint must have been outer node
					if (targetCell.get(e) != null) {
						// The edge's other side already held a border cell in this cluster. That
						// cell is dropped before the edge is re-listed as inner.
						cInfo.border.removeCell((o) targetCell.get(e));
						cInfo.borderWeight -= weight;
						o tmp = cInfo.inner.addLast(e);
						innerEdgeCount++;
						sourceCell.set(e, tmp);
						targetCell.set(e, tmp);
						cInfo.innerWeight += weight;
					}
				}
				ec.next();
			}
			// adjust ingoing edges
			ec = sn.k();
			while (ec.ok()) {
				e = ec.edge();
				weight = getClustering().getInterpretation().getWeight(e);
				sn2 = e.c();
				sc2 = getClustering().getCluster(sn2);
				if (targetCell.get(e) == null) {
					// yet unknown edge
					if (sc2 != active) {
						o tmp = cInfo.border.addLast(e);
						cInfo.borderWeight += weight;
						targetCell.set(e, tmp);
					}
				} else {
					if (sourceCell.get(e) != null) {
						cInfo.border.removeCell((o) sourceCell.get(e));
						cInfo.borderWeight -= weight;
						o tmp = cInfo.inner.addLast(e);
						innerEdgeCount++;
						sourceCell.set(e, tmp);
						targetCell.set(e, tmp);
						cInfo.innerWeight += weight;
					}
				}
				ec.next();
			}
			nc.next();
		}

		outerWeight -= cInfo.innerWeight;
	}

	@Override
	protected void extractEvent(boolean before, Cluster active, q nc) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		if (before) {
			return;
		}

		Clustering clustering = getClustering();
		ClusterInfo cInfo = get(active);
		// Start of the add-then-subtract pattern; see outerWeight.
		outerWeight += cInfo.innerWeight;

		while (nc.ok()) {
			p sn = nc.node();

			// adjust outgoing edges
			e ec = sn.l();
			d e;
			Cluster sc2;
			double weight;
			while (ec.ok()) {
				e = ec.edge();
				weight = clustering.getInterpretation().getWeight(e);
				sc2 = clustering.getCluster(e.d());
				// A null cell means this cluster holds no entry for the edge from this side, so
				// there is nothing to undo.
				if (sourceCell.get(e) == null) {
					// no state while invariant
				} else {
					if (sc2 == active) {
						// clear edge state.. was inner edge and needs to become border
						cInfo.inner.removeCell((o) sourceCell.get(e));
						innerEdgeCount--;
						cInfo.innerWeight -= weight;

						o tmp = cInfo.border.addLast(e);
						cInfo.borderWeight += weight;
						targetCell.set(e, tmp);
						sourceCell.set(e, null);
					} else {
						if (sc2 != null) {
							// clear edge state.. was border edge, but not outer.
							cInfo.border.removeCell((o) sourceCell.get(e));
							cInfo.borderWeight -= weight;
							sourceCell.set(e, null);
						} else {
							if (targetCell.get(e) == null) {
								cInfo.border.removeCell((o) sourceCell.get(e));
								cInfo.borderWeight -= weight;
								sourceCell.set(e, null);
							} else {
								// remove edge completely
								cInfo.inner.removeCell((o) sourceCell.get(e));
								innerEdgeCount--;
								cInfo.innerWeight -= weight;
								targetCell.set(e, null);
								sourceCell.set(e, null);

							}
						}
					}
				}
				ec.next();
			}

			// adjust ingoing edges
			ec = sn.k();
			while (ec.ok()) {
				e = ec.edge();
				weight = clustering.getInterpretation().getWeight(e);
				sc2 = clustering.getCluster(e.c());
				if (targetCell.get(e) == null) {
					// no state while invariant
				} else {
					if (sc2 == active) {
						// clear edge state.. was inner edge and needs to become border
						cInfo.inner.removeCell((o) targetCell.get(e));
						innerEdgeCount--;
						cInfo.innerWeight -= weight;

						o tmp = cInfo.border.addLast(e);
						cInfo.borderWeight += weight;
						sourceCell.set(e, tmp);
						targetCell.set(e, null);
					} else {
						if (sc2 != null) {
							// clear edge state.. was border edge, but not outer.
							cInfo.border.removeCell((o) targetCell.get(e));
							cInfo.borderWeight -= weight;
							targetCell.set(e, null);
						} else {
							if (sourceCell.get(e) == null) {
								cInfo.border.removeCell((o) targetCell.get(e));
								cInfo.borderWeight -= weight;
								targetCell.set(e, null);
							} else {
								// remove edge completely
								cInfo.inner.removeCell((o) targetCell.get(e));
								innerEdgeCount--;
								cInfo.innerWeight -= weight;
								sourceCell.set(e, null);
								targetCell.set(e, null);
							}
						}
					}
				}
				ec.next();
			}

			nc.next();
		}

		outerWeight -= cInfo.innerWeight;
	}

	@Override
	protected void resetEvent(boolean before) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		if (before) {
			return;
		}
		e ec = getClustering().getGraph().edges();
		d e;

		while (ec.ok()) {
			e = ec.edge();
			sourceCell.set(e, null);
			targetCell.set(e, null);
			ec.next();
		}

		// After a reset no edge is inner, so all weight is outer.
		outerWeight = overAllWeight;
		innerEdgeCount = 0;
	}

	@Override
	protected void resetSingletonsEvent(boolean before) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		if (before) {
			return;
		}

		Clustering clustering = getClustering();

		outerWeight = overAllWeight;
		innerEdgeCount = 0;

		e ec;
		GYCursor c = clustering.clusters();
		while (c.ok()) {
			Cluster actCluster = (Cluster) c.active();
			info.set(actCluster, new ClusterInfo());

			// Each cluster here has exactly one member, so only edges that start and end at that
			// node are inner.
			p source = actCluster.members().node();

			ec = source.l();
			while (ec.ok()) {
				d e = ec.edge();
				if (e.d() == source) {
					// inner edge
					o tmp = get(actCluster).inner.addLast(e);
					innerEdgeCount++;
					sourceCell.set(e, tmp);
					targetCell.set(e, tmp);
					get(actCluster).innerWeight += clustering.getInterpretation().getWeight(e);
				} else {
					// border edge
					o tmp = get(actCluster).border.addLast(e);
					sourceCell.set(e, tmp);
					get(actCluster).borderWeight += clustering.getInterpretation().getWeight(
							e);
				}
				ec.next();
			}
			ec = source.k();
			while (ec.ok()) {
				d e = ec.edge();
				// Edges starting at the node itself were already handled as inner in the loop
				// above.
				if (e.c() != source) {
					// ingoing border edge
					o tmp = get(actCluster).border.addLast(e);
					targetCell.set(e, tmp);
					get(actCluster).borderWeight += clustering.getInterpretation().getWeight(
							e);
				}
				ec.next();
			}
			outerWeight -= get(actCluster).innerWeight;
			c.next();
		}
	}

	@Override
	protected void resetLargeClusterEvent(boolean before, Cluster active) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		if (before) {
			return;
		}

		Clustering clustering = getClustering();

		ClusterInfo newCluster = new ClusterInfo();
		info.set(active, newCluster);

		e ec = clustering.getGraph().edges();
		while (ec.ok()) {
			d e = ec.edge();
			// inner edge
			o tmp = get(active).inner.addLast(e);
			innerEdgeCount++;
			sourceCell.set(e, tmp);
			targetCell.set(e, tmp);
			ec.next();
		}
		get(active).innerWeight = overAllWeight;

		// Every edge is inner to the single cluster, so no weight is outer.
		outerWeight = 0.0;
		innerEdgeCount = this.clustering.getGraph().edgeCount();
	}

	@Override
	protected void splitEvent(boolean before, Cluster curActive, Cluster newActive) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		if (before) {
			return;
		}

		// Runs after the split, so getCluster already reports the new memberships of both parts.
		Clustering clustering = getClustering();

		// create information object for graph's new cluster
		ClusterInfo newCluster = new ClusterInfo();
		info.set(newActive, newCluster);

		e ec = get(curActive).border.a();
		d e;
		p source, target;
		Cluster firstSplit;
		Cluster newSplit;
		double weight;

		while (ec.ok()) {
			// look at currently active cluster
			e = ec.edge();
			weight = clustering.getInterpretation().getWeight(e);

			source = e.c();
			target = e.d();
			firstSplit = clustering.getCluster(source);
			newSplit = clustering.getCluster(target);

			// Border edges of the old cluster that now touch the new cluster change owner on that
			// side only.
			if ((firstSplit == newActive) || (newSplit == newActive)) {
				// move the border entry to the new cluster
				get(curActive).border.removeAt(ec);
				get(curActive).borderWeight -= weight;
				o newCell = get(newActive).border.addLast(e);
				get(newActive).borderWeight += weight;

				if (firstSplit == newActive) {
					sourceCell.set(e, newCell);
				} else {
					targetCell.set(e, newCell);
				}
			}
			ec.next();
		}

		ec = get(curActive).inner.a();
		while (ec.ok()) {
			e = ec.edge();
			weight = clustering.getInterpretation().getWeight(e);

			source = e.c();
			target = e.d();
			firstSplit = clustering.getCluster(source);
			newSplit = clustering.getCluster(target);

			// An inner edge cut by the split becomes a border edge of both parts. Its weight goes
			// straight into outerWeight rather than through the add-then-subtract pattern.
			if (firstSplit != newSplit) {
				// edge suddenly becomes border edge... one has to move this edge to
				// border
				get(curActive).inner.removeAt(ec);
				innerEdgeCount--;
				get(curActive).innerWeight -= weight;
				outerWeight += weight;

				// new border entry for old cluster
				o tmp = get(curActive).border.addLast(e);
				get(curActive).borderWeight += weight;

				// new border entry for new cluster
				o tmp2 = get(newActive).border.addLast(e);
				get(newActive).borderWeight += weight;

				if (firstSplit == curActive) {
					sourceCell.set(e, tmp);
					targetCell.set(e, tmp2);
				} else {
					sourceCell.set(e, tmp2);
					targetCell.set(e, tmp);
				}
			} else {
				// Both endpoints ended up in the new cluster, so the inner entry moves over. The
				// decrement and increment leave innerEdgeCount unchanged.
				if (firstSplit == newActive) {
					// endpoints must follow to new cluster
					get(curActive).inner.removeAt(ec);
					innerEdgeCount--;
					get(curActive).innerWeight -= weight;

					// inner edge needs to move here
					o tmp = get(newActive).inner.addLast(e);
					innerEdgeCount++;
					get(newActive).innerWeight += weight;
					sourceCell.set(e, tmp);
					targetCell.set(e, tmp);
				}
			}

			ec.next();
		}
	}

	@Override
	protected void moveEvent(boolean before, Cluster from, Cluster to,
			q movedNodes) {
		if (getPolicy()) {
			valid = false;
			return;
		}

		// Unlike the other handlers, this one works before the move. The other endpoint's cluster
		// is read while the moved nodes still belong to from.
		if (!before) {
			return;
		}

		Clustering clustering = getClustering();

		d e;

		ClusterInfo cInfoFrom = get(from);
		ClusterInfo cInfoTo = get(to);

		// Both clusters' inner weights change, so both take part in the add-then-subtract pattern.
		outerWeight += cInfoTo.innerWeight;
		outerWeight += cInfoFrom.innerWeight;

		while (movedNodes.ok()) {
			p sn = movedNodes.node();

			// handling outgoing edges
			e outEdges = sn.l();
			double weight;
			while (outEdges.ok()) {
				e = outEdges.edge();
				weight = clustering.getInterpretation().getWeight(e);
				Cluster other = clustering.getCluster(e.d());
				// The edge was inner to from. It becomes border for both clusters, and the
				// from-side cell moves to the target map.
				if (other == from) {
					// edge suddenly needs to be border
					cInfoFrom.inner.removeCell((o) sourceCell.get(e));
					o cell = cInfoFrom.border.addLast(e);
					o tmp = cInfoTo.border.addLast(e);
					
					sourceCell.set(e, tmp);
					targetCell.set(e, cell);

					cInfoFrom.innerWeight -= weight;
					innerEdgeCount--;
					cInfoFrom.borderWeight += weight;
					cInfoTo.borderWeight += weight;
				}
				// The edge was a border edge between from and to. Both border cells are removed
				// before it becomes inner to to.
				if (other == to) {
					// edge suddenly needs to become inner edge.. broken border entries
					cInfoFrom.border.removeCell((o) sourceCell.get(e));
					cInfoTo.border.removeCell((o) targetCell.get(e));
					o cell = cInfoTo.inner.addLast(e);

					sourceCell.set(e, cell);
					targetCell.set(e, cell);

					cInfoFrom.borderWeight -= weight;
					cInfoTo.borderWeight -= weight;
					cInfoTo.innerWeight += weight;
					innerEdgeCount++;
				}
				if ((other != from) && (other != to)) {
					// border edge continues to be a border edge.. broken border entry
					cInfoFrom.border.removeCell((o) sourceCell.get(e));
					o cell = cInfoTo.border.addLast(e);
					sourceCell.set(e, cell);
					cInfoFrom.borderWeight -= weight;
					cInfoTo.borderWeight += weight;
				}
				outEdges.next();
			}

			// handling ingoing edges
			outEdges = sn.k();
			while (outEdges.ok()) {
				e = outEdges.edge();
				weight = clustering.getInterpretation().getWeight(e);
				Cluster other = clustering.getCluster(e.c());
				if (other == from) {
					// edge suddenly becomes border edge
					cInfoFrom.inner.removeCell((o) targetCell.get(e));
					o cell = cInfoFrom.border.addLast(e);
					o tmp = cInfoTo.border.addLast(e);
					targetCell.set(e, tmp);
					sourceCell.set(e, cell);
					cInfoFrom.innerWeight -= weight;
					innerEdgeCount--;
					cInfoFrom.borderWeight += weight;
					cInfoTo.borderWeight += weight;
				}
				if (other == to) {
					// edge suddenly becomes inner edge
					cInfoFrom.border.removeCell((o) targetCell.get(e));
					cInfoTo.border.removeCell((o) sourceCell.get(e));
					o cell = cInfoTo.inner.addLast(e);

					targetCell.set(e, cell);
					sourceCell.set(e, cell);

					cInfoFrom.borderWeight -= weight;
					cInfoTo.borderWeight -= weight;
					cInfoTo.innerWeight += weight;
					innerEdgeCount++;
				}
				if ((other != from) && (other != to)) {
					// border edge continues to be a border edge
					cInfoFrom.border.removeCell((o) targetCell.get(e));
					o tmp = cInfoTo.border.addLast(e);
					targetCell.set(e, tmp);
					cInfoFrom.borderWeight -= weight;
					cInfoTo.borderWeight += weight;
				}
				outEdges.next();
			}
			movedNodes.next();
		}

		outerWeight -= cInfoTo.innerWeight;
		outerWeight -= cInfoFrom.innerWeight;
	}

	@Override
	protected void disposeEvent() {
		// Guards against releasing the edge maps twice.
		if (disposed) {
			return;
		}

		clustering.getGraph().disposeEdgeMap(sourceCell);
		clustering.getGraph().disposeEdgeMap(targetCell);

		info.dispose();

		super.disposeEvent();
	}

	// ======================================================================================
	// glue code (inner classes)
	// ======================================================================================

	protected static class ClusterInfo {
		/**
		 * Inner and border hold list cells referenced from sourceCell and targetCell. Removing an
		 * edge needs the exact cell stored there.
		 */
		protected f inner = new f();

		protected f border = new f();

		protected double innerWeight = 0.0;

		/**
		 * An edge between two clusters counts in both clusters' borderWeight, so summing this over
		 * all clusters counts such edges twice.
		 */
		protected double borderWeight = 0.0;
	}

	@Override
	protected String id() {
		return "EdgePartitionListener";
	}

}
