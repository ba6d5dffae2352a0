/*
 * Exercises EnhancedType and TypeQualifierContext through minimal implementations. The T node
 * records each transformation in its name: "?" or "!" for nullability, "@A" for attributes. The
 * printed EnhancedType therefore shows that nullability changes and substitutions reach both the
 * main type and the enhancement, while attribute changes reach only the main type. The qualifier
 * tests pin how the strict setting, the applicability and the kind of annotation decide
 * isNullableQualifier, and when declaration annotations and deprecation are found.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class TypeEnhancementTest {
    static final class T extends SimpleTypeNode {
        final String name;

        T(String name) { this.name = name; }
        public SimpleTypeNode makeNullable(boolean flag) { return new T(name + (flag ? "?" : "!")); }
        public SimpleTypeNode refineAttributes(TypeAttributes a) { return new T(name + "@A"); }
        public UnwrappedTypeNode withNullability(boolean flag) { return makeNullable(flag); }
        public UnwrappedTypeNode replaceAttributes(TypeAttributes a) { return refineAttributes(a); }
        /**
         * Applies the substitutor to this node and unwraps the result, which is how the "+" suffix
         * reaches both parts at 707.
         */
        public UnwrappedTypeNode substitute(TypeSubstitutor s) { return s.substitute(this).unwrap(); }
        public AnnotationSet getAnnotations() { return null; }
        public boolean isMarkedNullable() { return false; }
        public Object getClassifier() { return null; }
        public String toString() { return name; }
    }

    @Test
    public void enhancedTypeKeepsBothParts() {
        EnhancedType type = new EnhancedType(new T("String"), new T("Str"));
        assertEquals("[@EnhancedForWarnings(Str)] String", type.toString());
        assertEquals("[@EnhancedForWarnings(Str?)] String?", type.withNullability(true).toString());
        assertEquals("[@EnhancedForWarnings(Str)] String@A", type.replaceAttributes(new TypeAttributes() {}).toString());
        assertEquals("[@EnhancedForWarnings(Str+)] String+", type.substitute(t -> new T(t + "+")).toString());
    }

    private static TypeQualifierContext context(AnnotatedItem declaration, boolean strict, QualifierApplicability applicability) {
        // The strict flag is read from the settings at call time, while the second and fifth
        // arguments are fixed at true.
        return new TypeQualifierContext(declaration, true, new ResolverContext() {
            public FlexibilityMode getFlexibility() { return null; }
            public Components getComponents() {
                return new Components() {
                    public TypeChecker getTypeChecker() { return null; }
                    public Settings getSettings() { return () -> strict; }
                    public QualifierResolver getQualifierResolver() { return null; }
                };
            }
        }, applicability, true);
    }

    private static MemberItem member(Object deprecation) {
        return new MemberItem() {
            public Object getDeprecationInfo() { return deprecation; }
            public AnnotationSet getAnnotations() { return null; }
        };
    }

    @Test
    public void qualifierContextRules() {
        QualifierApplicability bounds = QualifierApplicability.TYPE_PARAMETER_BOUNDS;
        TypeQualifierContext lax = context(null, false, null), strictBounds = context(null, true, bounds);
        JavaAnnotation typeUse = () -> true, declarationOnly = () -> false;
        // For a KnownAnnotation, the answer follows its own method's result in both contexts
        // shown.
        assertTrue(strictBounds.isNullableQualifier((KnownAnnotation) () -> true));
        assertFalse(lax.isNullableQualifier((KnownAnnotation) () -> false));
        // In the lax context, the annotation returning true counts as nullable and the one
        // returning false does not.
        assertTrue(lax.isNullableQualifierObject(typeUse));
        assertFalse(lax.isNullableQualifier(declarationOnly));
        // With TYPE_PARAMETER_BOUNDS and strict off, the annotation returning false counts. With
        // strict on, the one returning true is rejected.
        assertTrue(context(null, false, bounds).isNullableQualifier(declarationOnly));
        assertFalse(strictBounds.isNullableQualifier(typeUse));

        // An empty annotation set, used only for its identity at 745.
        AnnotationSet set = Collections::emptyIterator;
        assertEquals(List.of(), lax.getDeclarationAnnotations());
        // A declaration whose annotations are null yields an empty list, just as a missing
        // declaration does. Otherwise the declaration's own set is returned unchanged.
        assertEquals(List.of(), context(() -> null, false, null).getDeclarationAnnotations());
        assertSame(set, context(() -> set, false, null).getDeclarationAnnotations());

        // Only a member whose deprecation info is not null is deprecated. A declaration that is
        // not a member never is.
        assertTrue(context(member("old"), false, null).isDeprecated());
        assertFalse(context(member(null), false, null).isDeprecated());
        assertFalse(context(() -> null, false, null).isDeprecated());
    }
}
