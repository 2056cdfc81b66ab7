/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.dao;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.exception.HibernateDAOException;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.collection.spi.PersistentCollection;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.internal.CriteriaImpl;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.sql.JoinType;
import org.hibernate.type.BagType;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.EntityType;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;

/**
 * Busqueda por plantilla sobre Hibernate. Cada propiedad simple no nula de la plantilla (tambien
 * las partes de su id) filtra por igualdad; cada relacion que la plantilla trae puesta se une (LEFT,
 * o el tipo que la entidad relacionada indique) y filtra con sus propias propiedades; una ruta de
 * parametro que cruza una relacion la une con INNER; los parametros de busqueda, uniones, restricciones, orden y paginacion de la
 * plantilla, y los de su VO, completan la consulta. Las relaciones unidas quedan cargadas.
 */
public class BaseDAO {

	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	protected Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	public <T extends SearchDTO, R extends T> Collection<R> findObjects(T template) {
		return list(template, false);
	}

	public <T extends SearchDTO> Collection<T> findObjects(BaseVO<T> vo) {
		return list(vo, false);
	}

	public <T extends SearchDTO, R extends T> R findUnique(T template) {
		return unique(template);
	}

	public <T extends SearchDTO> T findUnique(BaseVO<T> vo) {
		return unique(vo);
	}

	public Boolean findExists(SearchDTO template) {
		return Boolean.valueOf(findCount(template) > 0);
	}

	/**
	 * Numero de entidades distintas que cumplen la plantilla.
	 */
	public Long findCount(SearchDTO template) {
		try {
			Criteria criteria = buildCriteria(template, null, false, false);
			criteria.setProjection(Projections.distinct(Projections.id()));
			return Long.valueOf(criteria.list().size());
		} catch (HibernateException e) {
			throw new HibernateDAOException("Error al contar " + template.getClass().getSimpleName(), e);
		}
	}

	/**
	 * Valores de una propiedad (ruta, que puede cruzar relaciones) en las entidades que cumplen la
	 * plantilla.
	 */
	@SuppressWarnings("unchecked")
	public <V> Collection<V> findFieldValue(SearchDTO template, String propertyName, Boolean distinct) {
		try {
			CriteriaContext context = new CriteriaContext(template, null, false);
			String path = context.resolve(propertyName, "", context.rootMetadata);
			context.criteria.setProjection(Boolean.TRUE.equals(distinct) ? Projections.distinct(Projections.property(path))
					: Projections.property(path));
			return new ArrayList<V>(context.criteria.list());
		} catch (HibernateException e) {
			throw new HibernateDAOException("Error al leer " + propertyName, e);
		}
	}

	public <T extends SearchDTO> SearchResultDTO<T> findPagedResults(T template) {
		return findPagedResults(template, false);
	}

	public <T extends SearchDTO> SearchResultDTO<T> findPagedResults(BaseVO<T> vo) {
		return findPagedResults(vo, false);
	}

	/**
	 * Una pagina de la busqueda y, salvo que la plantilla pida no volver a contar, el total.
	 */
	public <T> SearchResultDTO<T> findPagedResults(SearchDTO search, boolean enableLike) {
		SearchResultDTO<T> result = new SearchResultDTO<>();
		result.setResults(this.<T>list(search, enableLike));
		if (!Boolean.FALSE.equals(search.getCountAgain())) {
			result.setCountResults(findCount(search));
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	protected <T> T unique(SearchDTO search) {
		Collection<Object> results = list(search, false);
		if (results.size() > 1) {
			throw new HibernateDAOException("Se esperaba un resultado y hay " + results.size(), null);
		}
		return results.isEmpty() ? null : (T) results.iterator().next();
	}

	@SuppressWarnings("unchecked")
	protected <T> Collection<T> list(SearchDTO search, boolean enableLike) {
		try {
			CriteriaContext context = new CriteriaContext(search, null, enableLike);
			context.applyPagingAndOrder();
			Collection<T> results = new ArrayList<T>(context.criteria.list());
			if (context.bagFetched) {
				Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
				for (T result : results) {
					removeRepeated(result, visited);
				}
			}
			return results;
		} catch (HibernateException e) {
			throw new HibernateDAOException("Error al buscar " + search.getClass().getSimpleName(), e);
		}
	}

	/**
	 * Deja una sola vez cada elemento de las colecciones cargadas en la entidad y en las entidades
	 * que alcanza: una bolsa unida se carga con un elemento por fila, y las filas se repiten cuando
	 * la consulta une ademas otra coleccion.
	 */
	@SuppressWarnings("unchecked")
	private void removeRepeated(Object entity, Set<Object> visited) {
		if (entity == null || !Hibernate.isInitialized(entity) || !visited.add(Hibernate.unproxy(entity))) {
			return;
		}
		entity = Hibernate.unproxy(entity);
		ClassMetadata metadata = sessionFactory.getClassMetadata(Hibernate.getClass(entity));
		if (metadata == null) {
			return;
		}
		Type[] types = metadata.getPropertyTypes();
		for (int i = 0; i < types.length; i++) {
			Object value = metadata.getPropertyValue(entity, metadata.getPropertyNames()[i]);
			if (types[i].isEntityType()) {
				removeRepeated(value, visited);
			} else if (value instanceof PersistentCollection && value instanceof Collection && Hibernate.isInitialized(value)) {
				Collection<Object> elements = (Collection<Object>) value;
				Set<Object> unique = Collections.newSetFromMap(new IdentityHashMap<>());
				unique.addAll(elements);
				if (unique.size() < elements.size()) {
					Collection<Object> kept = new ArrayList<>();
					for (Object element : elements) {
						if (unique.remove(element)) {
							kept.add(element);
						}
					}
					elements.clear();
					elements.addAll(kept);
				}
				for (Object element : elements) {
					removeRepeated(element, visited);
				}
			}
		}
	}

	/**
	 * Criteria armado desde la plantilla (o VO), sin paginacion.
	 *
	 * @param rootAlias alias de la entidad raiz, o null
	 * @param enableLike compara las cadenas de la plantilla con LIKE en cualquier posicion
	 * @param ordered aplica el orden y la paginacion de la plantilla
	 */
	public Criteria buildCriteria(SearchDTO search, String rootAlias, boolean enableLike, boolean ordered) {
		CriteriaContext context = new CriteriaContext(search, rootAlias, enableLike);
		if (ordered) {
			context.applyPagingAndOrder();
		}
		return context.criteria;
	}

	/**
	 * Criteria del padre dado (por su id) unido a su coleccion, cuyos elementos filtra la
	 * plantilla del hijo.
	 */
	protected Criteria buildCollectionCriteria(SearchDTO parent, String collectionProperty, SearchDTO childTemplate) {
		ClassMetadata parentMetadata = metadata(parent);
		Criteria criteria = getSession().createCriteria(Hibernate.getClass(parent));
		criteria.add(Restrictions.idEq(parentMetadata.getIdentifier(parent, (SharedSessionContractImplementor) getSession())));
		new CriteriaContext(criteria, parentMetadata, false).addRelated(childTemplate, "", collectionProperty, parentMetadata);
		return criteria;
	}

	protected ClassMetadata metadata(Object entity) {
		ClassMetadata metadata = sessionFactory.getClassMetadata(Hibernate.getClass(entity));
		if (metadata == null) {
			throw new HibernateDAOException(entity.getClass().getName() + " no es una entidad mapeada", null);
		}
		return metadata;
	}

	/**
	 * Estado de la construccion de una consulta: el Criteria raiz y un sub-Criteria por relacion
	 * unida, con su alias. Las restricciones de una plantilla unida se agregan a su sub-Criteria,
	 * asi sus propiedades se nombran sin alias.
	 */
	private class CriteriaContext {

		private final Criteria criteria;
		private final ClassMetadata rootMetadata;
		private final boolean enableLike;
		private final Map<String, Criteria> joined = new HashMap<>();
		private final Map<String, ClassMetadata> aliases = new HashMap<>();
		private boolean bagFetched;
		private final Set<String> joinedOnCondition = new HashSet<>();
		private SearchDTO search;
		private SearchDTO template;

		CriteriaContext(SearchDTO search, String rootAlias, boolean enableLike) {
			this.search = search;
			this.template = search instanceof BaseVO ? ((BaseVO<?>) search).getBaseDTO() : search;
			this.enableLike = enableLike;
			this.rootMetadata = metadata(template);
			this.criteria = rootAlias == null ? getSession().createCriteria(Hibernate.getClass(template))
					: getSession().createCriteria(Hibernate.getClass(template), rootAlias);
			addTemplate(template, "", rootMetadata);
			addSearchOptions(template, "", rootMetadata);
			if (search != template) {
				addSearchOptions(search, "", rootMetadata);
			}
		}

		CriteriaContext(Criteria criteria, ClassMetadata rootMetadata, boolean enableLike) {
			this.criteria = criteria;
			this.rootMetadata = rootMetadata;
			this.enableLike = enableLike;
		}

		/**
		 * Filtros por las propiedades no nulas de la entidad, que esta unida con el prefijo dado
		 * ("" la raiz, "alias." una relacion). Una relacion puesta en la plantilla se une y filtra
		 * con sus propias propiedades; una coleccion puesta por quien llama (no cargada de la base)
		 * se une y filtra con cada plantilla que contiene.
		 */
		void addTemplate(Object entity, String prefix, ClassMetadata metadata) {
			String idName = metadata.getIdentifierPropertyName();
			Object id = metadata.getIdentifier(entity, (SharedSessionContractImplementor) getSession());
			if (id != null) {
				addValue(prefix + idName, metadata.getIdentifierType(), id);
			}
			String[] names = metadata.getPropertyNames();
			Type[] types = metadata.getPropertyTypes();
			for (int i = 0; i < names.length; i++) {
				Object value = metadata.getPropertyValue(entity, names[i]);
				if (value == null || !Hibernate.isInitialized(value)) {
					continue;
				}
				if (types[i].isEntityType()) {
					if (value instanceof SearchDTO) {
						addRelated((SearchDTO) value, prefix, names[i], metadata);
					}
				} else if (types[i].isCollectionType()) {
					if (!(value instanceof PersistentCollection)) {
						for (Object element : (Collection<?>) value) {
							if (element instanceof SearchDTO) {
								addRelated((SearchDTO) element, prefix, names[i], metadata);
							}
						}
					}
				} else if (!parametrizadas(entity).contains(names[i])) {
					addValue(prefix + names[i], types[i], value);
				}
			}
		}

		/**
		 * Propiedades de la plantilla con un parametro de busqueda propio que trae valores: el
		 * parametro decide como se comparan, en lugar de la igualdad con el valor de la plantilla.
		 */
		private Collection<String> parametrizadas(Object entity) {
			Collection<String> nombres = new ArrayList<>();
			if (entity instanceof SearchDTO) {
				for (CriteriaSearchParameter<?> parameter : ((SearchDTO) entity).getCriteriaSearch().getCriteriaSearchParameters()) {
					if (parameter.hasValues()) {
						nombres.add(parameter.getPropertyName());
					}
				}
			}
			return nombres;
		}

		private void addRelated(SearchDTO related, String prefix, String property, ClassMetadata metadata) {
			ClassMetadata relatedMetadata = relatedMetadata(metadata, property);
			RelationField.JoinType type = related.getJoinType() == null ? RelationField.JoinType.LEFT : related.getJoinType();
			String alias = join(prefix, property, type, relatedMetadata, related.getJoinCriteriaSearch());
			addTemplate(related, alias + ".", relatedMetadata);
			addSearchOptions(related, alias + ".", relatedMetadata);
			if (!joinedOnCondition.contains(alias)) {
				addParameters(related.getJoinCriteriaSearch(), alias + ".", relatedMetadata);
			}
		}

		private void addValue(String path, Type type, Object value) {
			if (type instanceof ComponentType) {
				ComponentType component = (ComponentType) type;
				Object[] values = component.getPropertyValues(value, EntityMode.POJO);
				for (int i = 0; i < values.length; i++) {
					if (values[i] != null) {
						addValue(path + "." + component.getPropertyNames()[i], component.getSubtypes()[i], values[i]);
					}
				}
			} else if (enableLike && type instanceof StringType) {
				criteria.add(Restrictions.ilike(path, (String) value, MatchMode.ANYWHERE));
			} else {
				criteria.add(Restrictions.eq(path, value));
			}
		}

		/**
		 * Parametros, uniones y restricciones de una plantilla unida con el prefijo dado.
		 */
		void addSearchOptions(SearchDTO dto, String prefix, ClassMetadata metadata) {
			addParameters(dto.getCriteriaSearch(), prefix, metadata);
			if (dto.getJoins() != null) {
				for (Map.Entry<String, Object[]> join : dto.getJoins().entrySet()) {
					ClassMetadata target = metadata;
					String joinPrefix = prefix;
					for (String segment : join.getKey().split("\\.")) {
						ClassMetadata next = relatedMetadata(target, segment);
						joinPrefix = join(joinPrefix, segment, (RelationField.JoinType) join.getValue()[0], next) + ".";
						target = next;
					}
					CriteriaSearchParameter<?>[] parameters = (CriteriaSearchParameter<?>[]) join.getValue()[1];
					if (parameters != null) {
						for (CriteriaSearchParameter<?> parameter : parameters) {
							addParameter(parameter, joinPrefix, target);
						}
					}
				}
			}
			if (dto.getCriteriaRestrictions() != null) {
				Criteria target = prefix.isEmpty() ? criteria : joined.get(prefix.substring(0, prefix.length() - 1));
				for (CriteriaRestriction restriction : dto.getCriteriaRestrictions()) {
					// Por el Criteria raiz, con los nombres resueltos en la relacion: asi una coleccion
					// restringida se carga filtrada, como con los demas filtros de su plantilla.
					((CriteriaImpl) criteria).add(target, restriction.getCriteriaRestriction());
				}
			}
		}

		private void addParameters(CriteriaSearch criteriaSearch, String prefix, ClassMetadata metadata) {
			if (criteriaSearch != null) {
				for (CriteriaSearchParameter<?> parameter : criteriaSearch.getCriteriaSearchParameters()) {
					addParameter(parameter, prefix, metadata);
				}
			}
		}

		private void addParameter(CriteriaSearchParameter<?> parameter, String prefix, ClassMetadata metadata) {
			Criterion criterion = parameter.toCriterion(resolve(parameter.getPropertyName(), prefix, metadata));
			if (criterion != null) {
				criteria.add(criterion);
			}
		}

		void applyPagingAndOrder() {
			for (SearchDTO dto : new SearchDTO[] {search, template}) {
				if (dto.getOrderByField() != null) {
					for (OrderBy orderBy : dto.getOrderByField()) {
						String path = resolve(orderBy.getPropertyName(), "", rootMetadata);
						criteria.addOrder(orderBy.isAscending() ? Order.asc(path) : Order.desc(path));
					}
				}
				if (dto == template) {
					break;
				}
			}
			SearchDTO paging = search.getMaxResults() != null || search.getFirstResult() != null ? search : template;
			if (paging.getFirstResult() != null) {
				criteria.setFirstResult(paging.getFirstResult());
			}
			if (paging.getMaxResults() != null) {
				criteria.setMaxResults(paging.getMaxResults());
			}
		}

		/**
		 * Ruta de Criteria de una propiedad: cada relacion que la ruta cruza se une (INNER) con
		 * su alias; un primer segmento que es un alias de {@link SearchDTO#getPropertyAlias} de la
		 * raiz se une por su ruta.
		 */
		String resolve(String propertyPath, String prefix, ClassMetadata metadata) {
			String[] segments = propertyPath.split("\\.");
			ClassMetadata current = metadata;
			String currentPrefix = prefix;
			int start = 0;
			if (segments.length > 1 && !isProperty(current, segments[0]) && segments[0].contains("_")) {
				current = rootMetadata;
				currentPrefix = "";
				for (String segment : segments[0].split("_")) {
					ClassMetadata next = relatedMetadata(current, segment);
					currentPrefix = join(currentPrefix, segment, null, next) + ".";
					current = next;
				}
				start = 1;
			}
			for (int i = start; i < segments.length; i++) {
				boolean last = i == segments.length - 1;
				if (!last && isRelation(current, segments[i])) {
					ClassMetadata next = relatedMetadata(current, segments[i]);
					currentPrefix = join(currentPrefix, segments[i], null, next) + ".";
					current = next;
				} else {
					return currentPrefix + String.join(".", Arrays.copyOfRange(segments, i, segments.length));
				}
			}
			return currentPrefix.substring(0, currentPrefix.length() - 1);
		}

		private boolean isProperty(ClassMetadata metadata, String property) {
			return property.equals(metadata.getIdentifierPropertyName()) || Arrays.asList(metadata.getPropertyNames()).contains(property);
		}

		private boolean isRelation(ClassMetadata metadata, String property) {
			if (!isProperty(metadata, property) || property.equals(metadata.getIdentifierPropertyName())) {
				return false;
			}
			Type type = metadata.getPropertyType(property);
			return type.isEntityType() || type.isCollectionType();
		}

		private ClassMetadata relatedMetadata(ClassMetadata metadata, String property) {
			Type type = metadata.getPropertyType(property);
			if (type.isCollectionType()) {
				type = ((CollectionType) type).getElementType((SessionFactoryImplementor) sessionFactory);
				criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			}
			return sessionFactory.getClassMetadata(((EntityType) type).getAssociatedEntityName());
		}

		/**
		 * Une la relacion una sola vez, como sub-Criteria del Criteria de su prefijo, y devuelve
		 * su alias: la ruta de la relacion desde la raiz con '_' en lugar de '.'.
		 */
		private String join(String prefix, String property, RelationField.JoinType type, ClassMetadata target) {
			return join(prefix, property, type, target, null);
		}

		/**
		 * Como {@link #join(String, String, RelationField.JoinType, ClassMetadata)}. Hibernate carga
		 * en la entidad cada coleccion unida (con los elementos que cumplen), pero no puede cargar
		 * dos bolsas (colecciones sin orden ni indice) en una consulta: desde la segunda, la union
		 * no carga y lleva en su condicion (ON) los parametros de union de la plantilla.
		 */
		private String join(String prefix, String property, RelationField.JoinType type, ClassMetadata target,
				CriteriaSearch joinParameters) {
			String parentAlias = prefix.isEmpty() ? null : prefix.substring(0, prefix.length() - 1);
			String alias = parentAlias == null ? SearchDTO.getPropertyAlias(property) : parentAlias + "_" + property;
			if (!joined.containsKey(alias)) {
				Criteria parent = parentAlias == null ? criteria : joined.get(parentAlias);
				Type tipo = (prefix.isEmpty() ? rootMetadata : aliases.get(parentAlias)).getPropertyType(property);
				JoinType union = type == RelationField.JoinType.LEFT ? JoinType.LEFT_OUTER_JOIN : JoinType.INNER_JOIN;
				if (tipo instanceof BagType && bagFetched) {
					Conjunction condicion = Restrictions.conjunction(Restrictions.sqlRestriction("1=1"));
					if (joinParameters != null) {
						for (CriteriaSearchParameter<?> parameter : joinParameters.getCriteriaSearchParameters()) {
							Criterion criterion = parameter.toCriterion(alias + "." + parameter.getPropertyName());
							if (criterion != null) {
								condicion.add(criterion);
							}
						}
					}
					joined.put(alias, parent.createCriteria(property, alias, union, condicion));
					joinedOnCondition.add(alias);
				} else {
					joined.put(alias, parent.createCriteria(property, alias, union));
					bagFetched |= tipo instanceof BagType;
				}
				aliases.put(alias, target);
			}
			return alias;
		}
	}
}
