package Brarolix;

import game.Direction3;

public class Node {
  int depth;
  Node[] children = new Node[6];
  public boolean[] visited = new boolean[6];
  /**
   * The names the monument's rooms and fitting rules use: the cell's index in the 5 x 5 x 3 grid (the same as depth),
   * the same neighbour array and the same open-side flags as children and visited, and whether a room has taken the
   * cell already.
   */
  public int index;
  public Node[] neighbors = this.children;
  public Node[] left = this.children;
  public boolean[] openings = this.visited;
  public boolean[] connected = this.visited;
  public boolean[] right = this.visited;
  public boolean claimed;
  boolean done, marked;
  int stamp;
  
  public Node(int depth) {
    this.depth = depth;
    this.index = depth;
  }
  
  public void link(Direction3 dir, Node node) {
    children[dir.index()] = node;
    node.children[dir.opposite().index()] = this;
  }
  
  public void updateVisited() {
    for (int i = 0; i < 6; i++)
      visited[i] = children[i] != null;
  }
  
  // walks the linked neighbours not yet stamped with this id, looking for a marked node
  public boolean search(int id) {
    if (marked)
      return true;
    stamp = id;
    for (int i = 0; i < 6; i++) {
      if (children[i] != null && visited[i] && children[i].stamp != id && children[i].search(id))
        return true;
    }
    return false;
  }
  
  public boolean check() { return depth >= 75 || (depth & 1) != 0; }
  
  public int countVisited() {
    int count = 0;
    for (boolean vis : visited)
      if (vis) count++;
    return count;
  }

  /** Makes this the cell every other cell must stay connected to (what search looks for). */
  public void mark() {
    marked = true;
  }
}
