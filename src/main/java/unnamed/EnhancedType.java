/*
 * Pairs a simple type with a second enhancement type and keeps the two together through every
 * transformation. Nullability changes apply to both halves and go through
 * TypeEnhancements.wrapEnhancement. Attribute changes touch only the delegate, and substitution
 * runs over both halves. The generic withNullability, replaceAttributes and substitute overrides
 * forward to these typed versions.
 */
package unnamed;

public final class EnhancedType extends DelegatingTypeNode implements EnhancedTypeMarker {
   public final SimpleTypeNode delegate;
   public final TypeNode enhancement;

   public EnhancedType(SimpleTypeNode delegate, TypeNode enhancement) {
      super();
      this.delegate = delegate;
      this.enhancement = enhancement;
   }

   @Override
   public SimpleTypeNode getDelegate() {
      return this.delegate;
   }

   @Override
   public TypeNode getEnhancement() {
      return this.enhancement;
   }

   @Override
   public EnhancedType replaceDelegate(SimpleTypeNode delegate) {
      return new EnhancedType(delegate, this.getEnhancement());
   }

   @Override
   public SimpleTypeNode getDelegateType() {
      return this.getDelegate();
   }

   @Override
   public SimpleTypeNode makeNullable(boolean newNullabilityFlag) {
      // The enhancement is unwrapped before its nullability is changed, and the wrapped result is
      // cast back to SimpleTypeNode.
      return (SimpleTypeNode)TypeEnhancements.wrapEnhancement(this.getDelegateType().makeNullable(newNullabilityFlag), this.getEnhancement().unwrap().withNullability(newNullabilityFlag));
   }

   @Override
   public SimpleTypeNode refineAttributes(TypeAttributes newAttributes) {
      // The enhancement is kept as it is; only the delegate gets the new attributes.
      return (SimpleTypeNode)TypeEnhancements.wrapEnhancement(this.getDelegateType().refineAttributes(newAttributes), this.getEnhancement());
   }

   @Override
   public EnhancedType substituteTypes(TypeSubstitutor substitutor) {
      // The substituted delegate is used directly, so it has to come back as a SimpleTypeNode or
      // the cast fails.
      return new EnhancedType((SimpleTypeNode)substitutor.substitute(this.getDelegate()), substitutor.substitute(this.getEnhancement()));
   }

   @Override
   public String toString() {
      return "[@EnhancedForWarnings(" + this.getEnhancement() + ")] " + this.getDelegateType();
   }

   @Override
   public UnwrappedTypeNode withNullability(boolean newNullabilityFlag) {
      return this.makeNullable(newNullabilityFlag);
   }

   @Override
   public UnwrappedTypeNode replaceAttributes(TypeAttributes newAttributes) {
      return this.refineAttributes(newAttributes);
   }

   @Override
   public UnwrappedTypeNode substitute(TypeSubstitutor substitutor) {
      return this.substituteTypes(substitutor);
   }
}
