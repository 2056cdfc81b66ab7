/*
 * Gives the rest of the program one shared Spring application context and hands out its services
 * by bean name. Only getInstancia calls the private constructor, and the constructor builds the
 * context. So the first call to getInstancia, or to the static getBean, pays for loading the whole
 * context, and later calls reuse it. Each getter looks up its bean by name and expected type on
 * every call; this class caches nothing except the context itself.
 */
package ec.com.smx.corpv2.common.factory;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.servicio.IAreasTrabajoServicio;
import ec.com.smx.corpv2.servicio.ICadenaBeneficiosServicio;
import ec.com.smx.corpv2.servicio.ICatalogosServicio;
import ec.com.smx.corpv2.servicio.ICorporativoTareasProgramadasServicio;
import ec.com.smx.corpv2.servicio.IDatosContactoPersonalServicio;
import ec.com.smx.corpv2.servicio.IDatosPendientesConfirmacionServicio;
import ec.com.smx.corpv2.servicio.IDispositivosMovilesServicio;
import ec.com.smx.corpv2.servicio.IDivisionesGeoPoliticasServicio;
import ec.com.smx.corpv2.servicio.IEmpresasServicio;
import ec.com.smx.corpv2.servicio.IEstablecimientoServicio;
import ec.com.smx.corpv2.servicio.IFuncionariosServicio;
import ec.com.smx.corpv2.servicio.IGruposTrabajoServicio;
import ec.com.smx.corpv2.servicio.IImpresorasServicio;
import ec.com.smx.corpv2.servicio.IIntegracionDatosCorpSistarServicio;
import ec.com.smx.corpv2.servicio.IJdeServicio;
import ec.com.smx.corpv2.servicio.ILoginServicio;
import ec.com.smx.corpv2.servicio.IMigracionPerfilesServicio;
import ec.com.smx.corpv2.servicio.IMonedasServicio;
import ec.com.smx.corpv2.servicio.IPerfilesServicio;
import ec.com.smx.corpv2.servicio.IPersonasServicio;
import ec.com.smx.corpv2.servicio.IRegistroCivilServicio;
import ec.com.smx.corpv2.servicio.IServidoresServicio;
import ec.com.smx.corpv2.servicio.ISistemasServicio;
import ec.com.smx.corpv2.servicio.ITransportistasServicio;
import ec.com.smx.corpv2.servicio.IZonasServicio;
import ec.com.smx.corpv2.servicio.impl.PerfilesUtilServicio;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Arranque del corporativo: la primera llamada a {@link #getInstancia()} carga el contexto de Spring
 * corpv2-context.xml, que crea la base de datos, Hibernate y todos los servicios; los getters
 * entregan cada servicio.
 */
public final class CorporativoFactory {

	/**
	 * Null until the first successful getInstancia. It is read and written only inside that
	 * synchronized method, including the reads made through getBean.
	 */
	private static CorporativoFactory instancia;

	/**
	 * Set once in the constructor and never replaced, so every getter of the one instance queries
	 * the same context.
	 */
	private final ConfigurableApplicationContext contexto;

	private CorporativoFactory() {
		// If the XML is missing or any bean fails to build, the exception leaves the constructor.
		// instancia then stays null, and the next getInstancia tries to load the context again.
		contexto = new ClassPathXmlApplicationContext("corpv2-context.xml");
		// Closes the context when the JVM shuts down, so its beans get their destroy callbacks
		// without anyone calling close explicitly.
		contexto.registerShutdownHook();
	}

	/**
	 * La unica instancia, creada en la primera llamada.
	 */
	public static synchronized CorporativoFactory getInstancia() {
		// The method is synchronized on the class, so two threads making the first call at the
		// same moment cannot build two contexts.
		if (instancia == null) {
			instancia = new CorporativoFactory();
		}
		return instancia;
	}

	/**
	 * Un bean del contexto por su nombre.
	 */
	public static Object getBean(String nombre) {
		// Static shortcut that forces the context to load if it has not loaded yet. The result is
		// untyped, so callers cast it, and an unknown name makes Spring throw instead of returning
		// null.
		return getInstancia().contexto.getBean(nombre);
	}

	public DataService getDataService() {
		// Looks up by name and type together. Spring throws if no bean has this name or if the
		// bean is not a DataService, and the same holds for every getter below.
		return contexto.getBean("dataService", DataService.class);
	}

	public IAreasTrabajoServicio getAreasTrabajoServicio() {
		return contexto.getBean("areasTrabajoServicio", IAreasTrabajoServicio.class);
	}

	public ICadenaBeneficiosServicio getCadenaBeneficiosServicio() {
		return contexto.getBean("cadenaBeneficiosServicio", ICadenaBeneficiosServicio.class);
	}

	public ICatalogosServicio getCatalogosService() {
		return contexto.getBean("catalogosServicio", ICatalogosServicio.class);
	}

	public ICorporativoTareasProgramadasServicio getCorporativoTareasProgramadasServicio() {
		return contexto.getBean("corporativoTareasProgramadasServicio", ICorporativoTareasProgramadasServicio.class);
	}

	public IDatosContactoPersonalServicio getDatosContactoPersonalServicio() {
		return contexto.getBean("datosContactoPersonalServicio", IDatosContactoPersonalServicio.class);
	}

	public IDatosPendientesConfirmacionServicio getDatosPendientesConfirmacionServicio() {
		return contexto.getBean("datosPendientesConfirmacionServicio", IDatosPendientesConfirmacionServicio.class);
	}

	public IDispositivosMovilesServicio getDispositivosMovilesServicio() {
		return contexto.getBean("dispositivosMovilesServicio", IDispositivosMovilesServicio.class);
	}

	public IDivisionesGeoPoliticasServicio getDivisionesGeoPoliticasServicio() {
		// The bean name is spelled divisionesGeopoliticasServicio with a lowercase p. It must
		// match the name in the context XML exactly for this lookup to succeed.
		return contexto.getBean("divisionesGeopoliticasServicio", IDivisionesGeoPoliticasServicio.class);
	}

	public IEmpresasServicio getEmpresasServicio() {
		return contexto.getBean("empresasServicio", IEmpresasServicio.class);
	}

	public IEstablecimientoServicio getEstablecimientoServicio() {
		return contexto.getBean("establecimientoServicio", IEstablecimientoServicio.class);
	}

	public IFuncionariosServicio getFuncionariosServicio() {
		return contexto.getBean("funcionariosServicio", IFuncionariosServicio.class);
	}

	public IGruposTrabajoServicio getGruposTrabajoServicio() {
		return contexto.getBean("gruposTrabajoServicio", IGruposTrabajoServicio.class);
	}

	public IImpresorasServicio getImpresorasServicio() {
		return contexto.getBean("impresorasServicio", IImpresorasServicio.class);
	}

	public IIntegracionDatosCorpSistarServicio getIntegracionDatosCorpSistarServicio() {
		return contexto.getBean("integracionDatosCorpSistarServicio", IIntegracionDatosCorpSistarServicio.class);
	}

	public IJdeServicio getJdeServicio() {
		return contexto.getBean("jdeServicio", IJdeServicio.class);
	}

	public ILoginServicio getLoginServicio() {
		return contexto.getBean("loginServicio", ILoginServicio.class);
	}

	public IMigracionPerfilesServicio getMigracionPerfilesServicio() {
		return contexto.getBean("migracionPerfilesServicio", IMigracionPerfilesServicio.class);
	}

	public IMonedasServicio getMonedasServicio() {
		return contexto.getBean("monedasServicio", IMonedasServicio.class);
	}

	public IPerfilesServicio getPerfilesServicio() {
		return contexto.getBean("perfilesServicio", IPerfilesServicio.class);
	}

	public PerfilesUtilServicio getPerfilesUtilServicio() {
		// Unlike the other services, this one is requested by its concrete class. The bean under
		// this name must therefore be an instance of PerfilesUtilServicio itself, not only of an
		// interface.
		return contexto.getBean("perfilesUtilServicio", PerfilesUtilServicio.class);
	}

	public IPersonasServicio getPersonasService() {
		return contexto.getBean("personasServicio", IPersonasServicio.class);
	}

	public IRegistroCivilServicio getRegistroCivilServicio() {
		return contexto.getBean("registroCivilServicio", IRegistroCivilServicio.class);
	}

	public IServidoresServicio getServidoresServicio() {
		return contexto.getBean("servidoresServicio", IServidoresServicio.class);
	}

	public ISistemasServicio getSistemasServicio() {
		return contexto.getBean("sistemasServicio", ISistemasServicio.class);
	}

	public ITransportistasServicio getTransportistasServicio() {
		return contexto.getBean("transportistasServicio", ITransportistasServicio.class);
	}

	public IZonasServicio getZonasServicio() {
		return contexto.getBean("zonasServicio", IZonasServicio.class);
	}
}
