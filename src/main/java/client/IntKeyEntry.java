package client;

class IntKeyEntry
{
    final int key;
    Object value;
    IntKeyEntry next;
    final int hash;

    public final int getKey() {
            return this.key;
        }
        
        public final Object getValue() {
            return this.value;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (!(o instanceof IntKeyEntry)) {
                return false;
            }
            final IntKeyEntry intkeyentry = (IntKeyEntry)o;
            final Integer key = this.getKey();
            final Integer key2 = intkeyentry.getKey();
            Label_0092: {
                if (key == key2 || (key != null && key.equals(key2))) {
                    final Object getValue = this.getValue();
                    final Object value = intkeyentry.getValue();
                    if (getValue == value) {
                        break Label_0092;
                    }
                    if (getValue != null && getValue.equals(value)) {
                        break Label_0092;
                    }
                }
                return false;
            }
            return true;
        }
        
        @Override
        public final int hashCode() {
            return EntityMap.computeHash(this.key);
        }
        
        @Override
        public final String toString() {
            return this.getKey() + "=" + this.getValue();
        }
        
        IntKeyEntry(final int n, final int ii, final Object object, final IntKeyEntry intkeyentry) {
            super();
            this.value = object;
            this.next = intkeyentry;
            this.key = ii;
            this.hash = n;
        }
}
