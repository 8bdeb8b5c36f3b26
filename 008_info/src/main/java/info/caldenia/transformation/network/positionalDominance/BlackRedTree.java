/*
 * Keeps elements ordered by key in a self-balancing binary search tree whose nodes carry a red or
 * black colour and a parent link. insert walks down from the root by compareTo, hangs a new red
 * leaf and hands it to balance, which recolours or rotates upward. remove finds a node by key and
 * the private remove unlinks it, with balanceDoubleBlack restoring black heights afterwards. get,
 * getNearestPossibleElement and removeClosestPossibleElement descend the same way, and getInorder
 * lists elements in ascending key order. The size counter is changed only by the public methods,
 * never by the private unlinking.
 */
package info.caldenia.transformation.network.positionalDominance;

import java.util.ArrayList;

public class BlackRedTree<K extends Comparable<K>, T> {
	/**
	 * A node with key, element, colour and links to both children and its parent; every rotation
	 * must also rewrite parent links, because balancing climbs through them.
	 */
	private static class TreeNode<K extends Comparable<K>, T> {
		K key;
		T element;
		boolean isBlack;
		TreeNode<K, T> leftChild, rightChild, parent;
		
		TreeNode(K i_key, T i_element, boolean i_isBlack) {
			key = i_key;
			element = i_element;
			isBlack = i_isBlack;
		}
		
		@Override
		public String toString() {
			if(isBlack) return "key: " + key + " - element: " + element + " - color: black";
			else return "key: " + key + " - element: " + element + " - color: red";
		}
	}
	
	/**
	 * Null when the tree is empty; balance forces it black whenever its first case is reached.
	 */
	private TreeNode<K, T> root;
	/**
	 * Inserts minus successful removals; getInorder also uses it as the initial list capacity.
	 */
	private int size;
	public BlackRedTree() {
		root = null;
		size = 0;
	}
	
	public void insert(K i_key, T i_element) {
		// Counted before the empty-tree shortcut below, so the first insert is counted as well.
		++size;
		
		if(root == null) {
			// A lone root is black, so no balancing is needed.
			root = new TreeNode<K, T>(i_key, i_element, true);
			return;
		}
		
		// Non-root nodes start red, which leaves black heights unchanged and can only create a
		// red-red conflict for balance to repair.
		TreeNode<K, T> newNode = new TreeNode<K, T>(i_key, i_element, false);
		TreeNode<K, T> currentNode = root, beforeNode = null;
		
		while(currentNode != null) {
			beforeNode = currentNode;
			// Equal keys go right, so duplicates become separate nodes; inserting 5 twice puts the
			// second 5 in the right subtree of the first.
			if(i_key.compareTo(currentNode.key) < 0) currentNode = currentNode.leftChild;
			else currentNode = currentNode.rightChild;
		}
		
		// Repeats the last comparison to pick which side of beforeNode the new leaf hangs on.
		if(i_key.compareTo(beforeNode.key) < 0) {
			beforeNode.leftChild = newNode;
		} else {
			beforeNode.rightChild = newNode;
		}
		newNode.parent = beforeNode;
		
		balance(newNode);
	}
	
	/**
	 * Repairs a red node whose parent may also be red: a red uncle leads to recolouring and a
	 * recursive call at the grandparent, otherwise one of four rotations around the grandparent
	 * leaves a black subtree top and ends the climb.
	 */
	private void balance(TreeNode<K, T> currentNode) {
		//first case: node is root or its parent is black
		if(currentNode == root || currentNode.parent.isBlack) {
			root.isBlack = true;
			return;
		}
		
		if(currentNode.parent.isBlack == true) return;
		
		// The uncle is whichever child of the grandparent is not the parent.
		TreeNode<K, T> parentNode = currentNode.parent, uncle = parentNode.parent.leftChild;
		if(parentNode == uncle) uncle = parentNode.parent.rightChild;
		
		//Color switch case
		if(uncle != null && !uncle.isBlack) {
			parentNode.isBlack = true;
			if(uncle != null) uncle.isBlack = true;
			if(parentNode.parent != root) {
				parentNode.parent.isBlack = false;
			}
			balance(parentNode.parent);
			return;
		}
		
		//Rotation cases
		TreeNode<K, T> parents_parent = parentNode.parent;
		// Parent is a right child: right-right needs a single left rotation, right-left a double
		// rotation that lifts currentNode above both.
		if(parentNode == parents_parent.rightChild) {
			if(currentNode == parentNode.rightChild) {
				// Single left rotation: the parent's left subtree becomes the grandparent's right
				// subtree, and the parent takes the grandparent's place.
				parents_parent.rightChild = parentNode.leftChild;
				parentNode.parent = parents_parent.parent;
				parentNode.leftChild = parents_parent;
				parents_parent.parent = parentNode;
				if(parents_parent.rightChild != null) {
					parents_parent.rightChild.parent = parents_parent;
				}
				
				if(parents_parent == root) {
					root = parentNode;
				} else {
					// parentNode.parent now holds the grandparent's former parent, so that node's
					// child link is switched from the grandparent to parentNode.
					if(parents_parent == parentNode.parent.rightChild) {
						parentNode.parent.rightChild = parentNode;
					} else {
						parentNode.parent.leftChild = parentNode;
					}
					
				}
				
				// The new subtree top turns black and the old grandparent red, keeping the black
				// height of both sides as before the insert.
				parentNode.isBlack = true;
				parents_parent.isBlack = false;
				
			} else {
				// Double rotation: currentNode becomes the subtree top with the grandparent as
				// left child and the parent as right child, and its two former subtrees are split
				// between them.
				currentNode.parent = parents_parent.parent;
				parentNode.leftChild = currentNode.rightChild;
				parents_parent.rightChild = currentNode.leftChild;
				currentNode.leftChild = parents_parent;
				parents_parent.parent = currentNode;
				currentNode.rightChild = parentNode;
				parentNode.parent = currentNode;
				
				if(parentNode.leftChild != null) {
					parentNode.leftChild.parent = parentNode;
				}
				if(parents_parent.rightChild != null) {
					parents_parent.rightChild.parent = parents_parent;
				}
				
				if(parents_parent == root) {
					root = currentNode;
				} else {
					if(parents_parent == currentNode.parent.rightChild) {
						currentNode.parent.rightChild = currentNode;
					} else {
						currentNode.parent.leftChild = currentNode;
					}
				}
				
				currentNode.isBlack = true;
				parents_parent.isBlack = false;
			}
		}
		else {
			// Mirror of the branch above, for a parent that is a left child.
			if(currentNode == parentNode.leftChild) {
				parentNode.parent = parents_parent.parent;
				parents_parent.leftChild = parentNode.rightChild;
				parentNode.rightChild = parents_parent;
				parents_parent.parent = parentNode;
				if(parents_parent.leftChild != null) {
					parents_parent.leftChild.parent = parents_parent;
				}
				
				if(parents_parent == root) {
					root = parentNode;
				} else {
					if(parents_parent == parentNode.parent.leftChild) {
						parentNode.parent.leftChild = parentNode;
					} else {
						parentNode.parent.rightChild = parentNode;
					}
				}
				
				parentNode.isBlack = true;
				parents_parent.isBlack = false;
			} else {
				currentNode.parent = parents_parent.parent;
				parentNode.rightChild = currentNode.leftChild;
				parents_parent.leftChild = currentNode.rightChild;
				currentNode.rightChild = parents_parent;
				parents_parent.parent = currentNode;
				currentNode.leftChild = parentNode;
				parentNode.parent = currentNode;
				
				if(parentNode.rightChild != null) {
					parentNode.rightChild.parent = parentNode;
				}
				if(parents_parent.leftChild != null) {
					parents_parent.leftChild.parent = parents_parent;
				}
				
				if(parents_parent == root) {
					root = currentNode;
				} else {
					if(parents_parent == currentNode.parent.leftChild) {
						currentNode.parent.leftChild = currentNode;
					} else {
						currentNode.parent.rightChild = currentNode;
					}
				}
				
				currentNode.isBlack = true;
				parents_parent.isBlack = false;
			}
		}
	}
	
	/**
	 * Drops every node at once by releasing the root.
	 */
	public void deleteTree() {
		root = null;
		size = 0;
	}
		
	/**
	 * Finds the first node whose key compares equal, unlinks it and returns its element; returns
	 * null and leaves size unchanged when the key is absent. With duplicate keys, one call removes
	 * one of them.
	 */
	public T remove(K key) {
		TreeNode<K, T> currentNode = root;
		
		while (currentNode != null && currentNode.key.compareTo(key) != 0) {
			if (key.compareTo(currentNode.key) < 0) {
				currentNode = currentNode.leftChild;
			} else {
				currentNode = currentNode.rightChild;
			}
		}
		
		if(currentNode != null) {
			--size;
			T elem = currentNode.element;
			remove(currentNode);
			return elem;
		} else {
			return null;
		}
	}
	
	/**
	 * Handles three cases: leaf, one child, two children; for two children the in-order
	 * successor's key and element are copied into this node and the successor is unlinked instead.
	 */
	private void remove(TreeNode<K, T> currentNode) {
		if(currentNode.rightChild == null && currentNode.leftChild == null) {
			if(currentNode == root) {
				root = null;
				return;
			}
			
			TreeNode<K, T> parentNode = currentNode.parent;
			if(currentNode == parentNode.leftChild) {
				parentNode.leftChild = null;
			} else {
				parentNode.rightChild = null;
			}
			// Removing a black leaf leaves one path a black node short, so the empty spot is
			// repaired as a double-black with null as current.
			if(currentNode.isBlack) {
				balanceDoubleBlack(null, parentNode);
			}
			return;
		} else if(currentNode.rightChild == null || currentNode.leftChild == null) {
			TreeNode<K, T> childNode = currentNode.rightChild;
			if(childNode == null) childNode = currentNode.leftChild;
			
			// Exactly one of node and child is red: splicing the child up and painting it black
			// keeps the black height.
			if((currentNode.isBlack && !childNode.isBlack) || (!currentNode.isBlack && childNode.isBlack)) {
				childNode.parent = currentNode.parent;
				if(currentNode == root) {
					root = childNode;
				} else {
					if(currentNode == currentNode.parent.leftChild) {
						currentNode.parent.leftChild = childNode;
					} else {
						currentNode.parent.rightChild = childNode;
					}
				}
				childNode.isBlack = true;
			} else { //current & child are black (or red!)
				childNode.parent = currentNode.parent;
				if(currentNode == root) {
					root = childNode;
				} else {
					if(currentNode == currentNode.parent.leftChild) {
						currentNode.parent.leftChild = childNode;
					} else {
						currentNode.parent.rightChild = childNode;
					}
				}
				// Both have the same colour: the child takes the node's place and the double-black
				// repair starts there.
				balanceDoubleBlack(childNode, currentNode.parent);
				return;
			}
		} else {
			TreeNode<K, T> rightNode = currentNode.rightChild;
			// The leftmost node of the right subtree holds the smallest key that is not less than
			// this node's; for a right child 8 whose left child 6 has no left child, that is 6.
			while(rightNode.leftChild != null) {
				rightNode = rightNode.leftChild;
			}
			currentNode.element = rightNode.element;
			currentNode.key = rightNode.key;
			
			// The successor has no left child, so this call lands in the leaf or one-child case.
			remove(rightNode);
		}
	}
	
	public ArrayList<T> getInorder() {
		ArrayList<T> inorder = new ArrayList<>(size);
		getInorder(root, inorder);
		return inorder;
		
	}
	/**
	 * Left subtree, node, right subtree gives ascending key order; recursion depth equals the tree
	 * height.
	 */
	private void getInorder(TreeNode<K, T> currentNode, ArrayList<T> inorder) {
		if(currentNode == null) return;
		
		getInorder(currentNode.leftChild, inorder);
		inorder.add(currentNode.element);
		getInorder(currentNode.rightChild, inorder);
	}
	
	public T getRootElement() {
		if(root != null) return root.element;
		else return null;
	}
	
	/**
	 * Restores black height after a deletion, with current (possibly null) one black short under
	 * parentOfCurrent, by rotating and recolouring around current's sibling; the red-sibling case
	 * and the case that recolours a black parent's black sibling call it again.
	 */
	private void balanceDoubleBlack(TreeNode<K, T> current, TreeNode<K, T> parentOfCurrent) {
		//Root Cases
		if(current == root) return;
		
		TreeNode<K, T> brother = parentOfCurrent.leftChild;
		if(current == brother) brother = parentOfCurrent.rightChild;
		//existing brother
		if(brother != null) {
			TreeNode<K, T> nephew;
			if(brother.rightChild != null && !brother.rightChild.isBlack && brother.isBlack) {
				nephew = brother.rightChild;
				// Sibling on the left with a red inner (right) nephew: a double rotation lifts the
				// nephew into the parent's place, with sibling and parent as its children.
				if(parentOfCurrent.leftChild == brother) {
					nephew.parent = parentOfCurrent.parent;
					parentOfCurrent.leftChild = nephew.rightChild;
					nephew.rightChild = parentOfCurrent;
					parentOfCurrent.parent = nephew;
					
					brother.parent = nephew;
					brother.rightChild = nephew.leftChild;
					nephew.leftChild = brother;
					if(brother.rightChild != null) brother.rightChild.parent = brother;
					if(parentOfCurrent.leftChild != null) parentOfCurrent.leftChild.parent = parentOfCurrent;
					
					if(parentOfCurrent == root) {
						root = nephew;
					} else if (nephew.parent.rightChild == parentOfCurrent) {
						nephew.parent.rightChild = nephew;
					} else {
						nephew.parent.leftChild = nephew;
					}
					
					// The nephew takes the parent's colour as the new subtree top and the parent
					// turns black, adding the missing black on current's side.
					nephew.isBlack = parentOfCurrent.isBlack;
					parentOfCurrent.isBlack = true;
				}
				else {
					// Sibling on the right with a red outer nephew: a single left rotation around
					// the parent, then the sibling takes the parent's colour and parent and nephew
					// turn black.
					brother.parent = parentOfCurrent.parent;
					parentOfCurrent.rightChild = brother.leftChild;
					brother.leftChild = parentOfCurrent;
					if(parentOfCurrent.rightChild != null) parentOfCurrent.rightChild.parent = parentOfCurrent;
					parentOfCurrent.parent = brother;
					if(parentOfCurrent == root) {
						root = brother;
					} else if(brother.parent.rightChild == parentOfCurrent) {
						brother.parent.rightChild = brother;
					} else {
						brother.parent.leftChild = brother;
					}
					brother.isBlack = parentOfCurrent.isBlack;
					parentOfCurrent.isBlack = true;
					nephew.isBlack = true;
				}
			} else if(brother.leftChild != null && !brother.leftChild.isBlack && brother.isBlack) {
				nephew = brother.leftChild;
				if(parentOfCurrent.rightChild == brother) {
					nephew.parent = parentOfCurrent.parent;
					brother.leftChild = nephew.rightChild;
					parentOfCurrent.rightChild = nephew.leftChild;
					nephew.leftChild = parentOfCurrent;
					nephew.rightChild = brother;
					parentOfCurrent.parent = nephew;
					brother.parent = nephew;
					if(brother.leftChild != null) brother.leftChild.parent = brother;
					if(parentOfCurrent.rightChild != null) parentOfCurrent.rightChild.parent = parentOfCurrent;
					if(parentOfCurrent == root) {
						root = nephew;
					} else if(nephew.parent.rightChild == parentOfCurrent) {
						nephew.parent.rightChild = nephew;
					} else {
						nephew.parent.leftChild = nephew;
					}
					nephew.isBlack = parentOfCurrent.isBlack;
					parentOfCurrent.isBlack = true;
				} else {
					parentOfCurrent.leftChild = brother.rightChild;
					brother.parent = parentOfCurrent.parent;
					brother.rightChild = parentOfCurrent;
					if(parentOfCurrent.leftChild != null) parentOfCurrent.leftChild.parent = parentOfCurrent;
					parentOfCurrent.parent = brother;
					if(parentOfCurrent == root) {
						root = brother;
					} else if(brother.parent.rightChild == parentOfCurrent) {
						brother.parent.rightChild = brother;
					} else {
						brother.parent.leftChild = brother;
					}
					brother.isBlack = parentOfCurrent.isBlack;
					parentOfCurrent.isBlack = true;
					nephew.isBlack = true;
				}
			} else if(brother != null && !brother.isBlack) {
				if(parentOfCurrent.leftChild == brother) {
					brother.parent = parentOfCurrent.parent;
					parentOfCurrent.parent = brother;
					parentOfCurrent.leftChild = brother.rightChild;
					brother.rightChild = parentOfCurrent;
					parentOfCurrent.leftChild.parent = parentOfCurrent;
					brother.isBlack = true;
					parentOfCurrent.isBlack = false;
				} else {
					brother.parent = parentOfCurrent.parent;
					parentOfCurrent.parent = brother;
					parentOfCurrent.rightChild = brother.leftChild;
					brother.leftChild = parentOfCurrent;
					parentOfCurrent.rightChild.parent = parentOfCurrent;
					brother.isBlack = true;
					parentOfCurrent.isBlack = false;
				}
				if(parentOfCurrent == root) {
					root = brother;
				} else if(brother.parent.rightChild == parentOfCurrent) {
					brother.parent.rightChild = brother;
				} else {
					brother.parent.leftChild = brother;
				}
				balanceDoubleBlack(current, parentOfCurrent);
			} else if(brother == null || brother.isBlack) {
				// Black sibling without red children: the sibling turns red, a black parent passes
				// the deficit up, and a red parent turns black and absorbs it.
				if(parentOfCurrent.isBlack) {
					if(brother != null) brother.isBlack = false;
					balanceDoubleBlack(parentOfCurrent, parentOfCurrent.parent);
				} else {
					parentOfCurrent.isBlack = true;
					if(brother != null) brother.isBlack = false;
				}
			}
		}
	}
	
	public T get(K key) {
		TreeNode<K, T> currentNode = root;
		
		while(currentNode != null) {
			if(currentNode.key.compareTo(key) > 0) {
				currentNode = currentNode.leftChild;
			} else if(currentNode.key.compareTo(key) >= 0) {
				return currentNode.element;
			} else {
				currentNode = currentNode.rightChild;
			}
		}
		return null;
	}
		
	/**
	 * Remembers the last node whose key is not less than key while moving left, which yields the
	 * element with the smallest such key; keys 2, 5, 9 and key 6 give the element of 9, and null
	 * when all keys are smaller.
	 */
	public T getNearestPossibleElement(K key) {
		TreeNode<K, T> currentNode = root;
		TreeNode<K, T> intendedNode = null;
		
		while(currentNode != null) {
			if(currentNode.key.compareTo(key) >= 0) {
				intendedNode = currentNode;
				currentNode = currentNode.leftChild;
			} else {
				currentNode = currentNode.rightChild;
			}
		}
		if(intendedNode != null) return intendedNode.element;
		else return null;
	}
	
	/**
	 * Same search as getNearestPossibleElement, followed by unlinking that node and decrementing
	 * size; returns null and changes nothing when every key is smaller.
	 */
	public T removeClosestPossibleElement(K key) {
		TreeNode<K, T> currentNode = root;
		TreeNode<K, T> intendedNode = null;
		
		while(currentNode != null) {
			while(currentNode != null && currentNode.key.compareTo(key) >= 0) {
				intendedNode = currentNode;
				currentNode = currentNode.leftChild;
			}
			while(currentNode != null && currentNode.key.compareTo(key) < 0) {
				currentNode = currentNode.rightChild;
			}
		}
		
		if(intendedNode != null) {
			T elem = intendedNode.element;
			remove(intendedNode);
			--size;
			return elem;
		}
		return null;
	}
	
	public int getSize() {
		return size;
	}
}
