/*
 * Answers the questions its SignatureParts base asks about one declaration: where annotations come
 * from, how types compare, which annotations count as nullable, and which settings are in force.
 * Types arrive as generic markers and are cast to TypeNode before being passed to helpers, so only
 * TypeNode markers work here. Settings, subtype checks and the qualifier resolver all come from
 * the resolver context's components, while the declaration supplies annotations and deprecation.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypeQualifierContext extends SignatureParts {
   public final AnnotatedItem declaration;
   public final boolean isNullabilityAllowed;
   public final ResolverContext typeContext;
   public final QualifierApplicability applicability;
   /**
    * False when the object is built through the default-arguments constructor without this
    * argument.
    */
   public final boolean typeUseEnabled;

   public TypeQualifierContext(AnnotatedItem declaration, boolean isNullabilityAllowed, ResolverContext typeContext, QualifierApplicability applicability, boolean typeUseEnabled) {
      super();
      this.declaration = declaration;
      this.isNullabilityAllowed = isNullabilityAllowed;
      this.typeContext = typeContext;
      this.applicability = applicability;
      this.typeUseEnabled = typeUseEnabled;
   }

   @Override
   public Iterable getDeclarationAnnotations() {
      // A missing declaration and a declaration with no annotation set both give an empty list,
      // never null.
      if (this.declaration != null) {
         AnnotationSet annotations = this.declaration.getAnnotations();
         if (annotations != null) {
            return annotations;
         }
      }

      return CollectionsKt.emptyList();
   }

   @Override
   public FlexibilityMode getFlexibilityMode() {
      return this.typeContext.getFlexibility();
   }

   @Override
   public boolean isSubtype(TypeMarker a, TypeMarker b) {
      // Both markers are cast to TypeNode, so a marker of any other kind throws
      // ClassCastException.
      return this.typeContext.getComponents().getTypeChecker().isSubtype((TypeNode)a, (TypeNode)b);
   }

   @Override
   public QualifierApplicability getApplicability() {
      return this.applicability;
   }

   @Override
   public TypeFactory getTypeFactory() {
      // The same shared factory instance is returned whatever the context.
      return ClassicTypeFactory.INSTANCE;
   }

   @Override
   public boolean isStarProjection(TypeMarker type) {
      // True only when the unwrapped type is a NotNullTypeParam.
      return ((TypeNode)type).unwrap() instanceof NotNullTypeParam;
   }

   @Override
   public Iterable getAnnotationsIterable(TypeMarker type) {
      return ((TypeNode)type).getAnnotations();
   }

   @Override
   public boolean isPrimitiveType(TypeMarker type) {
      return BuiltInChecks.isPrimitiveType((TypeNode)type);
   }

   @Override
   public QualifiedName getEnhancedAnnotation(TypeMarker type) {
      // Null when the type has no class descriptor; otherwise the qualified name of that class.
      ClassItem classItem = TypeUtilsHelper.getClassDescriptor((TypeNode)type);
      if (classItem != null) {
         return NameHelpers.getQualifiedName(classItem);
      }
      return null;
   }

   public boolean isNullableQualifier(QualifierAnnotation qualifier) {
      // Two routes lead to true: a KnownAnnotation that marks nullable, or a JavaAnnotation while
      // strict nullability is off and the annotation is type-use or the applicability is
      // TYPE_PARAMETER_BOUNDS. A non-type-use JavaAnnotation in strict mode gives false; the same
      // annotation with strict mode off and TYPE_PARAMETER_BOUNDS gives true. Any other qualifier
      // gives false.
      return qualifier instanceof KnownAnnotation && ((KnownAnnotation)qualifier).isNullableMarker()
              || qualifier instanceof JavaAnnotation && !this.isStrictJavaNullability() && (((JavaAnnotation)qualifier).isTypeUse() || this.getApplicability() == QualifierApplicability.TYPE_PARAMETER_BOUNDS);
   }

   @Override
   public boolean isDeprecated() {
      // Only member declarations can count as deprecated; any other declaration kind, or null,
      // gives false.
      return this.declaration instanceof MemberItem && ((MemberItem)this.declaration).getDeprecationInfo() != null;
   }

   @Override
   public boolean isStrictJavaNullability() {
      return this.typeContext.getComponents().getSettings().isStrictNullability();
   }

   @Override
   public QualifierResolver getTypeQualifiers() {
      return this.typeContext.getComponents().getQualifierResolver();
   }

   @Override
   public boolean isNullabilityAllowed() {
      return this.isNullabilityAllowed;
   }

   @Override
   public boolean isTypeUseEnabled() {
      return this.typeUseEnabled;
   }

   @Override
   public TypeNode unwrapFlexibleType(TypeMarker type) {
      return TypeEnhancements.unwrapFlexible((TypeNode)type);
   }

   @Override
   public boolean isNullableQualifierObject(Object argument) {
      // The argument is cast to QualifierAnnotation, so any other object throws.
      return isNullableQualifier((QualifierAnnotation)argument);
   }

   @Override
   public boolean isFlexible(TypeElementMarker type) {
      return type instanceof FlexibleMarker;
   }

   public TypeQualifierContext(AnnotatedItem declaration, boolean isNullabilityAllowed, ResolverContext typeContext, QualifierApplicability applicability, boolean typeUseEnabled, int mask, DefaultConstructorMarker marker) {
      // Bit 0x10 marks the fifth argument as omitted, so typeUseEnabled becomes false.
      this(declaration, isNullabilityAllowed, typeContext, applicability, (mask & 0x10) != 0 ? false : typeUseEnabled);
   }
}
