package game;

public interface ContainerListener extends Visitable {
   void onContainerEvent(ContainerEvent evt);

   void onContainerClose(ContainerCloseEvent evt);
}
