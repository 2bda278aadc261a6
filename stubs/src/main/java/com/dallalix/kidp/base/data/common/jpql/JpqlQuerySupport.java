/*
 * Stand-in for the maker's kidp-base-data library (not served by any registry):
 * runs the named JPQL queries that a module ships in classpath:jpql/*.xml
 * (<query name="..." result="dto class">select x as property ...</query>)
 * and maps each row onto the DTO that the query names, alias by property.
 */
package com.dallalix.kidp.base.data.common.jpql;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Parameter;
import javax.persistence.PersistenceContext;
import javax.persistence.Tuple;
import javax.persistence.TupleElement;
import javax.persistence.TypedQuery;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.util.ClassUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JpqlQuerySupport {

    private static JpqlQuerySupport instance;

    /** name -> {result class, JPQL text} */
    private final Map<String, String[]> queries = new HashMap<>();

    @PersistenceContext
    private EntityManager entityManager;

    public JpqlQuerySupport() throws Exception {
        for (Resource resource : new PathMatchingResourcePatternResolver().getResources("classpath*:jpql/*.xml")) {
            try (InputStream in = resource.getInputStream()) {
                NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("query");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element query = (Element) nodes.item(i);
                    queries.put(query.getAttribute("name"), new String[]{query.getAttribute("result"), query.getTextContent().trim()});
                }
            }
        }
        instance = this;
    }

    public static JpqlQuerySupport getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(String name, Map params) {
        String[] query = queries.get(name);
        if (query == null) {
            throw new IllegalArgumentException("No named query " + name);
        }
        TypedQuery<Tuple> typedQuery = entityManager.createQuery(query[1], Tuple.class);
        for (Parameter<?> parameter : typedQuery.getParameters()) {
            typedQuery.setParameter(parameter.getName(), params.get(parameter.getName()));
        }
        Class<?> resultClass = ClassUtils.resolveClassName(query[0], getClass().getClassLoader());
        List<T> rows = new ArrayList<>();
        for (Tuple tuple : typedQuery.getResultList()) {
            BeanWrapper row = PropertyAccessorFactory.forBeanPropertyAccess(BeanUtils.instantiateClass(resultClass));
            for (TupleElement<?> element : tuple.getElements()) {
                row.setPropertyValue(element.getAlias(), tuple.get(element));
            }
            rows.add((T) row.getWrappedInstance());
        }
        return rows;
    }
}
